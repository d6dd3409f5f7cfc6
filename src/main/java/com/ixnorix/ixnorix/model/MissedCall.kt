package com.ixnorix.ixnorix.model

/**
 * Made on the seer's side from the Transaction of a call that was not taken; it is not read from
 * JSON. alreadySendReadyToReceiveCallRequest turns true once the seer has said they are ready.
 */
class MissedCall(
    transactionId: String,
    val memberId: String,
    memberDisplayName: String,
    memberPhoto: String,
    callStartDate: Long,
    var alreadySendReadyToReceiveCallRequest: Boolean
) {
    val callTransactionId: String = transactionId

    val displayName: String = memberDisplayName

    val imageUrl: String = memberPhoto

    val createdDateMilli: Long = callStartDate
}
