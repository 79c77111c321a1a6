package uk.co.ixrerix.glok.application

/**
 * Where an [Application] is in its life.
 */
enum class ApplicationStatus { STARTING, RUNNING, ENDED }

/**
 * Asks for the application to be started again when it ends.
 */
class Restart
