package app.messages

import app.prefs.AppValueSource

/**
 * The debug messages the DAOs log when they seed their tables with the defaults; the texts live
 * with the app's other shared message lambdas in [AppValueSource].
 */
object DaoMessages {
    /** FeelingDao: "initialize()". */
    val initializeError: () -> Any? = AppValueSource.SERVICE_INIT_ERROR

    /** GoalDao: "initialize()". */
    val serviceInitError: () -> Any? = AppValueSource.SERVICE_INIT_ERROR_2
}
