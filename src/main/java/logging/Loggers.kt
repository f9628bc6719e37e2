package logging

/** The loggers handed to an ad component. */
class Loggers
