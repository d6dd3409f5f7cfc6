/*
 * Declares the HTTP contract the app uses to talk to its backend through Retrofit. Each method
 * posts a request model as the body to a script path relative to the base URL. The one exception
 * is a GET that fetches any URL passed at call time. Every reply is parsed into the generic
 * ApiResponse wrapper around a model, a list, an org.json JSONArray or a Gson JsonObject. Single
 * and Observable methods start the request only when subscribed. Call methods do nothing until
 * execute or enqueue is invoked. No call order between methods is enforced here.
 */
package com.ixnorix.ixnorix.core.networking

import com.ixnorix.ixnorix.core.networking.requestmodel.AcceptAgreementsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAndRefundQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CancelCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ChargeCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCoinBalanceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckCreditCardTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CheckExistedAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.CloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConfirmCallTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ConnectOtherLoginTypeRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.DeleteAccountRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ExtendCallDurationRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentChatRoomRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetBirthDateHoroRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCallExtensionInfoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCheckNumberSeersListRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetCommentsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetDownloadParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetIncomeHistoryRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamTopicRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetPendingSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetQuestionAndLiveHistoryRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetRegisterParamsRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerBlockedMembersRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerDetailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetSeerListRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTransactionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetTwilioAccessTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetZoomTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.LoginRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberUpdateCommentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.MemberVoteAppRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.QuestionMessagesRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReadCoinAlertRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.RedeemVoucherRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ReportSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResetPasswordRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.ResponseCloseQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SearchSeerRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerDeleteDocRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerReadyToReceiveCallRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerRegisterRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerRequestReapproval
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUnBlockMemberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUpdateCommentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUpdatePhoneNumberRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SeerUploadDocRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendAppointmentMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendEmailConfirmationRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SendReportIncomeEmailRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SentQuestionMessageRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitQuestionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.SubmitVoteRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateAppointmentRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateDeviceTokenRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerServiceRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateSeerValueRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UpdateUserProfileRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadBankTransferPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UploadPhotoRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UseCoinRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRegisterRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.UserRequest
import com.ixnorix.ixnorix.model.Appointment
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.AppointmentMessage
import com.ixnorix.ixnorix.model.BirthDateHoro
import com.ixnorix.ixnorix.model.CallExtension
import com.ixnorix.ixnorix.model.CheckCreditCardTokenResponse
import com.ixnorix.ixnorix.model.CloseQuestion
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.IncomeSummary
import com.ixnorix.ixnorix.model.JabYamPrediction
import com.ixnorix.ixnorix.model.JabYamTopic
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.Message
import com.ixnorix.ixnorix.model.NumberPredictionResult
import com.ixnorix.ixnorix.model.Pending
import com.ixnorix.ixnorix.model.Photo
import com.ixnorix.ixnorix.model.Playground
import com.ixnorix.ixnorix.model.Question
import com.ixnorix.ixnorix.model.QuestionAndLive
import com.ixnorix.ixnorix.model.QuestionMessage
import com.ixnorix.ixnorix.model.RecommendQuestion
import com.ixnorix.ixnorix.model.ReferralCodeResult
import com.ixnorix.ixnorix.model.ReferralPageInfo
import com.ixnorix.ixnorix.model.RegisterParams
import com.ixnorix.ixnorix.model.RemainingCoin
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.SeerUploadDocResponse
import com.ixnorix.ixnorix.model.ServicesOptions
import com.ixnorix.ixnorix.model.SubmitQuestion
import com.ixnorix.ixnorix.model.TwilioAccessToken
import com.ixnorix.ixnorix.model.UpdateCommentResponse
import com.ixnorix.ixnorix.model.UseCoin
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.model.ZoomToken
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method needs
 * exactly one HTTP verb annotation and a return type an installed call adapter accepts. The Single
 * and Observable methods work only if the RxJava 2 adapter is registered on the Retrofit builder
 * that creates this interface.
 */
interface IxnoRixService {
    /**
     * A Retrofit Single is cold: register.php is posted when something subscribes, and each
     * further subscription, such as one made by a retry operator, posts the same request again.
     */
    @POST("register.php")
    fun userRegister(@Body request: UserRegisterRequest): Single<ApiResponse<UserProfile>>

    /**
     * userLogin and seerLogin post the same LoginRequest type to different scripts. Which method
     * is called decides whether the reply is parsed as UserProfile or SeerProfile.
     */
    @POST("login.php")
    fun userLogin(@Body request: LoginRequest): Single<ApiResponse<UserProfile>>

    /**
     * Seer registration mirrors userRegister but parses the reply as SeerProfile, the same type
     * that seerLogin, seerRequestReapproval and updateSeerProfile return.
     */
    @POST("seer_register.php")
    fun seerRegister(@Body request: SeerRegisterRequest): Single<ApiResponse<SeerProfile>>

    @POST("seer_request_reapproval.php")
    fun seerRequestReapproval(@Body request: SeerRequestReapproval): Single<ApiResponse<SeerProfile>>

    @POST("seer_login.php")
    fun seerLogin(@Body request: LoginRequest): Single<ApiResponse<SeerProfile>>

    /**
     * A plain Call sends nothing until execute or enqueue. execute blocks the calling thread, so
     * it cannot run on the Android main thread. A Call instance can be executed only once, and a
     * repeat needs clone().
     */
    @POST("get_search_seer_result.php")
    fun getSearchSeerResult(@Body request: SearchSeerRequest): Call<ApiResponse<List<Seer>>>

    /**
     * getPlaygrounds and getRecommendQuestions send only the shared UserRequest body, so the reply
     * depends on that request and the server.
     */
    @POST("get_playgrounds.php")
    fun getPlaygrounds(@Body playgroundsRequest: UserRequest): Call<ApiResponse<List<Playground>>>

    @POST("get_recommend_questions.php")
    fun getRecommendQuestions(@Body request: UserRequest): Call<ApiResponse<List<RecommendQuestion>>>

    /**
     * getFavoriteSeers and getSeerTasks both post GetTransactionRequest but to different scripts,
     * and parse lists of Seer and Question respectively.
     */
    @POST("get_favorite_seers.php")
    fun getFavoriteSeers(@Body request: GetTransactionRequest): Call<ApiResponse<List<Seer>>>

    /**
     * One of only two Observable methods, the other being getHistoryObservable. For a normal
     * response the RxJava adapter emits a single ApiResponse and then completes, so it behaves
     * like a Single in a stream.
     */
    @POST("get_pending_seers.php")
    fun getPendingSeersObservable(@Body request: GetPendingSeerRequest): Observable<ApiResponse<List<Pending>>>

    @POST("get_seer_tasks.php")
    fun getSeerTasks(@Body request: GetTransactionRequest): Call<ApiResponse<List<Question>>>

    /**
     * submitQuestion replies with a SubmitQuestion model, while cancelAndRefundQuestion, below it,
     * only declares a JSONArray payload.
     */
    @POST("submit_question.php")
    fun submitQuestion(@Body request: SubmitQuestionRequest): Call<ApiResponse<SubmitQuestion>>

    /**
     * JSONArray as the data type means no model class is declared for this reply. Many
     * action-style methods below, such as block, report, confirm and read, share this shape.
     */
    @POST("cancel_and_refund_question.php")
    fun cancelAndRefundQuestion(@Body request: CancelAndRefundQuestionRequest): Call<ApiResponse<JSONArray>>

    /**
     * getIncomeHistory and getIncomeSummary take the same GetIncomeHistoryRequest type. The
     * history script parses into a list of entries and the summary script into a single
     * IncomeSummary.
     */
    @POST("get_income_history.php")
    fun getIncomeHistory(@Body request: GetIncomeHistoryRequest): Call<ApiResponse<List<IncomeHistory>>>

    @POST("get_income_summary.php")
    fun getIncomeSummary(@Body request: GetIncomeHistoryRequest): Call<ApiResponse<IncomeSummary>>

    /**
     * readMessages posts the same QuestionMessagesRequest type as getQuestionMessages, but its
     * reply carries only a JSONArray payload.
     */
    @POST("read_messages.php")
    fun readMessages(@Body request: QuestionMessagesRequest): Call<ApiResponse<JSONArray>>

    @GET
    fun downloadFileWithDynamicUrlAsync(@Url fileUrl: String): Call<ResponseBody>

    /**
     * Fetches the message list for a question. Sending a message returns one QuestionMessage, the
     * same type uploadAudioMessage returns, so callers can append either result to this list.
     */
    @POST("get_question_messages.php")
    fun getQuestionMessages(@Body request: QuestionMessagesRequest): Call<ApiResponse<List<QuestionMessage>>>

    @POST("sent_question_message.php")
    fun sentQuestionMessage(@Body request: SentQuestionMessageRequest): Call<ApiResponse<QuestionMessage>>

    /**
     * getSeerDetail returns a single Seer, whereas the list and search endpoints return
     * List<Seer>.
     */
    @POST("get_seer_detail.php")
    fun getSeerDetail(@Body request: GetSeerDetailRequest): Call<ApiResponse<Seer>>

    /**
     * getSeerUserProfile and getUserProfile both post UserRequest. The script path alone selects
     * SeerProfile or UserProfile as the parsed type.
     */
    @POST("get_seer_user_profile.php")
    fun getSeerUserProfile(@Body request: UserRequest): Single<ApiResponse<SeerProfile>>

    /**
     * Both profile updates return the updated profile type rather than a bare status, as Singles.
     */
    @POST("update_seer_profile.php")
    fun updateSeerProfile(@Body request: UpdateSeerProfileRequest): Single<ApiResponse<SeerProfile>>

    @POST("get_user_profile.php")
    fun getUserProfile(@Body request: UserRequest): Single<ApiResponse<UserProfile>>

    @POST("update_user_profile.php")
    fun updateUserProfile(@Body request: UpdateUserProfileRequest): Single<ApiResponse<UserProfile>>

    /**
     * Posts to the same script with the same request type as getHistoryObservable. Only the return
     * type differs: a one-shot Call here versus an Observable for Rx chains. A path change must be
     * made in both.
     */
    @POST("get_question_and_live_history.php")
    fun getHistory(@Body request: GetQuestionAndLiveHistoryRequest): Call<ApiResponse<List<QuestionAndLive>>>

    @POST("get_question_and_live_history.php")
    fun getHistoryObservable(@Body request: GetQuestionAndLiveHistoryRequest): Observable<ApiResponse<List<QuestionAndLive>>>

    /**
     * checkCoinAlert and readCoinAlert are Singles with JSONArray payloads. readCoinAlert takes
     * its own ReadCoinAlertRequest rather than UserRequest.
     */
    @POST("check_coin_alert.php")
    fun checkCoinAlert(@Body request: UserRequest): Single<ApiResponse<JSONArray>>

    @POST("read_coin_alert.php")
    fun readCoinAlert(@Body request: ReadCoinAlertRequest): Single<ApiResponse<JSONArray>>

    /**
     * memberVoteApp declares only a JSONArray payload, while memberUpdateComment parses
     * UpdateCommentResponse and getComments a list of Comment.
     */
    @POST("member_vote_app.php")
    fun memberVoteApp(@Body request: MemberVoteAppRequest): Call<ApiResponse<JSONArray>>

    @POST("member_update_comment.php")
    fun memberUpdateComment(@Body request: MemberUpdateCommentRequest): Call<ApiResponse<UpdateCommentResponse>>

    @POST("get_comments.php")
    fun getComments(@Body request: GetCommentsRequest): Call<ApiResponse<List<Comment>>>

    /**
     * Account check and password reset both return Calls with JSONArray payloads, so only the
     * wrapper fields of ApiResponse are typed.
     */
    @POST("check_existing_account.php")
    fun checkExistedAccount(@Body request: CheckExistedAccountRequest): Call<ApiResponse<JSONArray>>

    @POST("reset_password.php")
    fun resetUserPassword(@Body resetPasswordRequest: ResetPasswordRequest): Call<ApiResponse<JSONArray>>

    /**
     * setFavoriteSeer and setSeerOnlineNotification post the same UpdateSeerValueRequest type to
     * different scripts.
     */
    @POST("set_favorite_seer.php")
    fun setFavoriteSeer(@Body favoriteRequest: UpdateSeerValueRequest): Call<ApiResponse<JSONArray>>

    @POST("get_seers_list.php")
    fun getSeerList(@Body seerListRequest: GetSeerListRequest): Call<ApiResponse<List<Seer>>>

    /**
     * submitVote, extendCallDuration, validateGooglePlayPurchasing and redeemVoucher all parse
     * RemainingCoin. Each is a Single, so resubscribing reposts the request.
     */
    @POST("submit_vote.php")
    fun submitVote(@Body submitVoteRequest: SubmitVoteRequest): Single<ApiResponse<RemainingCoin>>

    @POST("extend_call_duration.php")
    fun extendCallDuration(@Body extendCallDuration: ExtendCallDurationRequest): Single<ApiResponse<RemainingCoin>>

    @POST("send_audio_record.php")
    @Multipart
    fun sendAudioRecord(@Part("mode") requestTag: RequestBody,
                 @Part("access_token") accessToken: RequestBody,
                 @Part("call_transaction_id") tId: RequestBody,
                 @Part file: MultipartBody.Part): Call<ApiResponse<JSONArray>>

    /**
     * seerReadyToReceiveCall is a Call, while confirmCallTransaction, below it, is a Single. Both
     * declare JSONArray payloads.
     */
    @POST("seer_ready_to_receive_call.php")
    fun seerReadyToReceiveCall(@Body request: SeerReadyToReceiveCallRequest): Call<ApiResponse<JSONArray>>

    @POST("confirm_call_transaction.php")
    fun confirmCallTransaction(@Body request: ConfirmCallTransactionRequest): Single<ApiResponse<JSONArray>>

    /**
     * connectOtherLoginType and sendEmailConfirmation each post their own request model and read
     * only a JSONArray payload.
     */
    @POST("connect_other_login_type.php")
    fun connectOtherLoginType(@Body request: ConnectOtherLoginTypeRequest): Call<ApiResponse<JSONArray>>

    @POST("send_email_confirmation.php")
    fun sendEmailConfirmation(@Body request: SendEmailConfirmationRequest): Call<ApiResponse<JSONArray>>

    /**
     * Phone number update is a Call with a JSONArray payload. Service updates, below, return the
     * resulting list of ServicesOptions as a Single.
     */
    @POST("seer_update_phone_number.php")
    fun seerUpdatePhoneNumber(@Body updatePhoneNumberRequest: SeerUpdatePhoneNumberRequest): Call<ApiResponse<JSONArray>>

    @POST("update_seer_services.php")
    fun updateSeerServices(@Body updateSeerServiceRequest: UpdateSeerServiceRequest): Single<ApiResponse<List<ServicesOptions>>>

    /**
     * chargeCallTransaction and useCoin both parse UseCoin and are Singles.
     */
    @POST("charge_call_transaction.php")
    fun chargeCallTransaction(@Body chargeCallTransactionRequest: ChargeCallTransactionRequest): Single<ApiResponse<UseCoin>>

    /**
     * getTwilioAccessToken and getZoomToken are Calls that parse token models.
     */
    @POST("get_twilio_access_token.php")
    fun getTwilioAccessToken(@Body getTwilioRequest: GetTwilioAccessTokenRequest): Call<ApiResponse<TwilioAccessToken>>

    @POST("validate_googleplay_purchasing.php")
    fun validateGooglePlayPurchasing(@Body validateGooglePlayRequest: ValidateGooglePlayRequest): Single<ApiResponse<RemainingCoin>>

    /**
     * Returns the list of CallExtension entries, using its own GetCallExtensionInfoRequest body.
     */
    @POST("get_call_extension_info.php")
    fun getCallExtensionInfo(@Body request: GetCallExtensionInfoRequest): Call<ApiResponse<List<CallExtension>>>

    @POST("use_coin.php")
    fun useCoin(@Body useCoinRequest: UseCoinRequest): Single<ApiResponse<UseCoin>>

    /**
     * Reporting a seer is a Call with a JSONArray payload.
     */
    @POST("report_seer.php")
    fun submitReportSeer(@Body reportSeerRequest: ReportSeerRequest): Call<ApiResponse<JSONArray>>

    /**
     * seerUploadDocument sends the document inside the JSON body model and parses
     * SeerUploadDocResponse. seerDeleteDocument declares only a JSONArray payload.
     */
    @POST("seer_upload_document.php")
    fun seerUploadDocument(@Body uploadDocRequest: SeerUploadDocRequest): Call<ApiResponse<SeerUploadDocResponse>>

    @POST("seer_update_comment.php")
    fun seerUpdateComment(@Body updateCommentRequest: SeerUpdateCommentRequest): Call<ApiResponse<JSONArray>>

    @POST("seer_delete_document.php")
    fun seerDeleteDocument(@Body deleteDocRequest: SeerDeleteDocRequest): Call<ApiResponse<JSONArray>>

    /**
     * Lists the members a seer has blocked as Member models. seerBlockMember and
     * seerUnBlockMember, below, use separate request types and declare only JSONArray payloads.
     */
    @POST("get_seer_blocked_members_list.php")
    fun getSeerBlockedMembers(@Body blockedMemberRequest: GetSeerBlockedMembersRequest): Call<ApiResponse<List<Member>>>

    @POST("seer_block_member.php")
    fun seerBlockMember(@Body blockMemberRequest: SeerBlockMemberRequest): Call<ApiResponse<JSONArray>>

    @POST("seer_unblock_member.php")
    fun seerUnBlockMember(@Body blockMemberRequest: SeerUnBlockMemberRequest): Call<ApiResponse<JSONArray>>

    /**
     * Posts UpdateDeviceTokenRequest as a Call with a JSONArray payload.
     */
    @POST("update_device_token.php")
    fun updateDeviceToken(@Body updateDeviceTokenRequest: UpdateDeviceTokenRequest): Call<ApiResponse<JSONArray>>

    /**
     * uploadUserPhoto and uploadSeerPhoto post the same UploadPhotoRequest type as a JSON body,
     * not multipart, to different scripts. Both parse Photo.
     */
    @POST("upload_member_photo.php")
    fun uploadUserPhoto(@Body memberPhotoRequest: UploadPhotoRequest): Single<ApiResponse<Photo>>

    @POST("upload_seer_photo.php")
    fun uploadSeerPhoto(@Body seerPhotoRequest: UploadPhotoRequest): Single<ApiResponse<Photo>>

    /**
     * The bank transfer slip upload uses its own UploadBankTransferPhotoRequest but also parses
     * Photo.
     */
    @POST("upload_bank_transfer_slip.php")
    fun uploadBankTransferImage(@Body seerPhotoRequest: UploadBankTransferPhotoRequest): Single<ApiResponse<Photo>>

    /**
     * The payload is a Gson JsonObject, an untyped tree. The caller reads its keys directly, and
     * no model checks their presence or types.
     */
    @POST("get_download_params.php")
    fun getDownloadParams(@Body downloadParamsRequest: GetDownloadParamsRequest): Call<ApiResponse<JsonObject>>

    /**
     * getJabYamTopic returns topics, and getJabYamPrediction posts its own request model to get a
     * JabYamPrediction.
     */
    @POST("get_jab_yam_topic.php")
    fun getJabYamTopic(@Body jabYamTopicRequest: GetJabYamTopicRequest): Call<ApiResponse<List<JabYamTopic>>>

    @POST("get_jab_yam_prediction.php")
    fun getJabYamPrediction(@Body jabYamPredictionRequest: GetJabYamPredictionRequest): Call<ApiResponse<JabYamPrediction>>

    /**
     * getCheckNumberSeersList returns seers, and getCheckNumberPrediction posts its own request
     * model to get a NumberPredictionResult.
     */
    @POST("get_check_number_seers_list.php")
    fun getCheckNumberSeersList(@Body getCheckNumberSeerRequest: GetCheckNumberSeersListRequest): Call<ApiResponse<List<Seer>>>

    @POST("get_check_number_prediction.php")
    fun getCheckNumberPrediction(@Body getCheckNumberPredictionRequest: GetCheckNumberPredictionRequest): Call<ApiResponse<NumberPredictionResult>>

    @POST("get_zoom_token.php")
    fun getZoomToken(@Body getZoomTokenRequest: GetZoomTokenRequest): Call<ApiResponse<ZoomToken>>

    /**
     * Checking the coin balance is a Call with a JSONArray payload, not a RemainingCoin model.
     */
    @POST("check_coin_balance.php")
    fun checkCoinBalance(@Body request: CheckCoinBalanceRequest): Call<ApiResponse<JSONArray>>

    /**
     * acceptAgreements and deleteAccount are Singles, so each subscription posts the request
     * again.
     */
    @POST("accept_agreements.php")
    fun acceptAgreements(@Body request: AcceptAgreementsRequest): Single<ApiResponse<JSONArray>>

    @POST("delete_account.php")
    fun deleteAccount(@Body request: DeleteAccountRequest): Single<ApiResponse<JSONArray>>

    /**
     * Unlike sendAudioRecord, all non-file fields travel in one part named "request_data". The
     * caller must serialize them into that single RequestBody. The reply is parsed as the created
     * QuestionMessage.
     */
    @Multipart
    @POST("send_audio_message.php")
    fun uploadAudioMessage(@Part("request_data") requestData: RequestBody,
                           @Part file: MultipartBody.Part): Call<ApiResponse<QuestionMessage>>

    /**
     * checkReferralCode is a Call parsing ReferralCodeResult. getRegisterParams, below, is a
     * Single parsing RegisterParams.
     */
    @POST("check_referral_code.php")
    fun checkReferralCode(@Body request: CheckReferralCodeRequest): Call<ApiResponse<ReferralCodeResult>>

    @POST("get_register_params.php")
    fun getRegisterParams(@Body request: GetRegisterParamsRequest): Single<ApiResponse<RegisterParams>>

    /**
     * redeemVoucher parses RemainingCoin like the other coin-changing Singles.
     * getReferralPageInfo, below, parses ReferralPageInfo.
     */
    @POST("redeem_voucher.php")
    fun redeemVoucher(@Body redeemVoucherRequest: RedeemVoucherRequest): Single<ApiResponse<RemainingCoin>>

    @POST("get_referral_page_info.php")
    fun getReferralPageInfo(@Body getReferralPageInfoRequest: GetReferralPageInfoRequest): Call<ApiResponse<ReferralPageInfo>>

    /**
     * Returns a list of AppointmentChatRoom. getAppointmentMessage, below, returns a single
     * AppointmentMessage.
     */
    @POST("get_appointment_chat_room.php")
    fun getAppointmentChatRoom(@Body getAppointmentChatRoomRequest: GetAppointmentChatRoomRequest): Call<ApiResponse<List<AppointmentChatRoom>>>

    /**
     * Sending an appointment message parses a Message, a different type from QuestionMessage used
     * by question chats.
     */
    @POST("send_appointment_message.php")
    fun sendAppointmentMessage(@Body sentAppointmentMessageRequest: SendAppointmentMessageRequest): Call<ApiResponse<Message>>

    /**
     * updateAppointmentTime returns the resulting Appointment. confirmAppointment and
     * cancelAppointmentTime declare only JSONArray payloads.
     */
    @POST("update_appointment_time.php")
    fun updateAppointmentTime(@Body updateAppointmentRequest: UpdateAppointmentRequest): Call<ApiResponse<Appointment>>

    @POST("confirm_appointment.php")
    fun confirmAppointment(@Body confirmAppointmentRequest: ConfirmAppointmentRequest): Call<ApiResponse<JSONArray>>

    @POST("get_appointment_message.php")
    fun getAppointmentMessage(@Body request: GetAppointmentMessageRequest): Call<ApiResponse<AppointmentMessage>>

    @POST("cancel_appointment.php")
    fun cancelAppointmentTime(@Body request: CancelAppointmentRequest): Call<ApiResponse<JSONArray>>

    /**
     * Posts GetBirthDateHoroRequest and parses a BirthDateHoro model.
     */
    @POST("get_birthdate_horo.php")
    fun getBirthDateHoro(@Body request: GetBirthDateHoroRequest): Call<ApiResponse<BirthDateHoro>>

    /**
     * Posts the same UpdateSeerValueRequest type as setFavoriteSeer but to the online-notification
     * script.
     */
    @POST("set_seer_online_notification.php")
    fun setSeerOnlineNotification(@Body updateSeerValueRequest: UpdateSeerValueRequest): Call<ApiResponse<JSONArray>>

    /**
     * checkCreditCardToken and readAlert are Singles. The first parses
     * CheckCreditCardTokenResponse, and the second declares a JSONArray payload.
     */
    @POST("check_credit_card_token.php")
    fun checkCreditCardToken(@Body checkCreditCardTokenRequest: CheckCreditCardTokenRequest): Single<ApiResponse<CheckCreditCardTokenResponse>>

    @POST("read_alert.php")
    fun readAlert(@Body readAlertRequest: ReadAlertRequest): Single<ApiResponse<JSONArray>>

    /**
     * closeQuestion, cancelCloseQuestion and responseCloseQuestion each post their own request
     * type but all parse CloseQuestion.
     */
    @POST("close_question.php")
    fun closeQuestion(@Body closeQuestionRequest: CloseQuestionRequest): Call<ApiResponse<CloseQuestion>>

    @POST("cancel_close_question.php")
    fun cancelCloseQuestion(@Body closeQuestionRequest: CancelCloseQuestionRequest): Call<ApiResponse<CloseQuestion>>

    @POST("response_close_question_request.php")
    fun responseCloseQuestion(@Body closeQuestionRequest: ResponseCloseQuestionRequest): Call<ApiResponse<CloseQuestion>>

    /**
     * The last endpoint is a Call with a JSONArray payload that posts SendReportIncomeEmailRequest
     * to send_report_income_email.php.
     */
    @POST("send_report_income_email.php")
    fun sendReportIncomeEmail(@Body sendReportIncomeEmailRequest: SendReportIncomeEmailRequest): Call<ApiResponse<JSONArray>>
}
