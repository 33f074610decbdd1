package app.calls

/**
 *  No Internet Connection
 */
class NoInternetException(msg: String = "Internet not available") : CallException(msg)
