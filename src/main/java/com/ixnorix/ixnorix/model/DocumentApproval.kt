/*
 * Holds the document-approval data parsed by Gson, with SerializedName mapping each snake_case
 * JSON key to a property.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except allowResubmit is nullable, and allowResubmit defaults to 0 when a constructor
 * call omits it; the three upload fields are var, so callers can replace them after parsing.
 */
data class DocumentApproval(
    @SerializedName("id_card_url")
    var idCardUrl: String?,
    @SerializedName("bank_account_url")
    var bankAccountUrl: String?,
    @SerializedName("additional_documents")
    var additionalDocument: List<AdditionalDocuments>?,
    @SerializedName("approval_status_message")
    val approvalStatusMessage: String?,
    @SerializedName("approval_alert_title")
    val approvalAlertTitle: String?,
    @SerializedName("approval_alert_desc")
    val approvalAlertDesc: String?,
    @SerializedName("allow_resubmit")
    val allowResubmit: Int = 0
)
