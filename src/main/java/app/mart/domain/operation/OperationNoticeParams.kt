package app.mart.domain.operation

/** What the mart's operation notice is asked for. */
sealed class OperationNoticeParams {
    /** The notice of the shop [shopNo]. */
    class Request(val shopNo: String) : OperationNoticeParams()
}
