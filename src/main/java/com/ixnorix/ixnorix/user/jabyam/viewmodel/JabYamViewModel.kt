/*
 * Backs a prediction screen: it loads the topic list, takes a first digit from the clock when a
 * topic is picked, requests a prediction, and downloads and caches a prediction video.
 * save1stNumber stores selectedTopicID and firstNumber. getJabYamPrediction sends both with a
 * second clock digit, and on success it uses up quota, fills the dialog fields and then emits the
 * prediction. setJabYamVideoDirectoryPath has to run before the video methods, because each one
 * builds its file path from jabYamVideoDirectoryPath. Both repositories are field-injected, so
 * injection must happen before any method is called.
 */
package com.ixnorix.ixnorix.user.jabyam.viewmodel

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.networking.ErrorResponse
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamPredictionRequest
import com.ixnorix.ixnorix.core.networking.requestmodel.GetJabYamTopicRequest
import com.ixnorix.ixnorix.model.JabYamPrediction
import com.ixnorix.ixnorix.model.JabYamTopic
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import com.ixnorix.ixnorix.user.jabyam.repository.JabYamRepository
import com.ixnorix.ixnorix.util.LiveEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs
import okhttp3.ResponseBody

class JabYamViewModel : ViewModel() {

  @Inject
  lateinit var repository: JabYamRepository

  @Inject
  lateinit var registerParamsRepository: RegisterParamsRepository

  // Token cached by the accessToken getter; requests read it as it is
  private var cachedAccessToken: String? = null

  val accessToken: String?
    get() {
      // A null result from the repository is not cached, so the next read asks the repository
      // again.
      if(cachedAccessToken == null) {
        cachedAccessToken = repository.getAccessToken()
      }
      return cachedAccessToken
    }

  var selectedTopicID: Int = 0

  var showDialogPrediction = false
  var predictionHeader: Int? = null
  var predictionHeaderColor: Int? = null
  var predictionIcon: Int? = null

  // List of JabYam Topic
  var topicList: MutableLiveData<List<JabYamTopic>> = MutableLiveData()

  // Event that holds the generated first number
  var firstNumber: LiveEvent<Int> = LiveEvent()

  // Event that get the JabYam Prediction
  var prediction: LiveEvent<JabYamPrediction> = LiveEvent()

  fun save1stNumber(topicID: Int) {
    selectedTopicID = topicID
    // SECOND is 0–59 and the digit is its last digit; at second 37 the digit is 7.
    firstNumber.setValue( abs(Calendar.getInstance().get(Calendar.SECOND)) % 10 )
  }

  fun hasJabYamQuota() = repository.hasJabYamQuota()

  fun getJabYamTopic() {
    val requestParam = GetJabYamTopicRequest(this.accessToken)
    repository.getJabYamTopic(requestParam,
      { this.topicList.setValue(it?.data!!) },
      { }
    )
  }


  fun getJabYamPrediction(onError: (ErrorResponse) -> Unit) {
    val requestParam = GetJabYamPredictionRequest(
      accessToken = this.accessToken,
      topicID = this.selectedTopicID,
      time1 = this.firstNumber.value ?: abs(Calendar.getInstance().get(Calendar.SECOND)) % 10,
      time2 = abs( Calendar.getInstance().get(Calendar.SECOND) ) % 10
    )
    // A response that is null or not a success changes no state, and the prediction event is not
    // emitted.
    repository.getJabYamPrediction(requestParam, {
      if(it != null) {
        if (it.isSuccess) {
          this.showDialogPrediction = true
          repository.useJabYamQuota()
          // Runs before the event fires, so observers of prediction find the icon, header and
          // colour already set for this topic.
          preparePredictionData()
          this.prediction.setValue(it.data!!)
        }
      }

    }, onError)
  }

  /**
   * Only topic IDs 1 to 6 are mapped; any other ID leaves the three fields as they were from an
   * earlier call.
   */
  fun preparePredictionData() {
    when(this.selectedTopicID) {
      1 -> {
        this.predictionIcon = R.drawable.ic_jab_yam_topic_1
        this.predictionHeaderColor = R.color.jab_yam_prediction_dialog_topic_1_text_color
        this.predictionHeader = R.string.jabyam_prediction_dialog_prediction_header_topic_1
      }
      2 -> {
        this.predictionIcon = R.drawable.ic_jab_yam_topic_2
        this.predictionHeaderColor = R.color.jab_yam_prediction_dialog_topic_2_text_color
        this.predictionHeader = R.string.jabyam_prediction_dialog_prediction_header_topic_2
      }
      3 -> {
        this.predictionIcon = R.drawable.ic_jab_yam_topic_3
        this.predictionHeaderColor = R.color.jab_yam_prediction_dialog_topic_3_text_color
        this.predictionHeader = R.string.jabyam_prediction_dialog_prediction_header_topic_3
      }
      4 -> {
        this.predictionIcon = R.drawable.ic_jab_yam_topic_4
        this.predictionHeaderColor = R.color.jab_yam_prediction_dialog_topic_4_text_color
        this.predictionHeader = R.string.jabyam_prediction_dialog_prediction_header_topic_4
      }
      5 -> {
        this.predictionIcon = R.drawable.ic_jab_yam_topic_5
        this.predictionHeaderColor = R.color.jab_yam_prediction_dialog_topic_5_text_color
        this.predictionHeader = R.string.jabyam_prediction_dialog_prediction_header_topic_5
      }
      6 -> {
        this.predictionIcon = R.drawable.ic_jab_yam_topic_6
        this.predictionHeaderColor = R.color.jab_yam_prediction_dialog_topic_6_text_color
        this.predictionHeader = R.string.jabyam_prediction_dialog_prediction_header_topic_6
      }
    }
  }


  var jabYamVideoDirectoryPath: String? = null


  fun isJabYamVideoPredictionExists() : Boolean {
    val jabYamVideoUrl = registerParamsRepository.getJabYamVideoUrl()
    return if(jabYamVideoUrl != null) {
      // The cached file is named after the last URL segment, so ".../v/clip.mp4" is looked up as
      // "clip.mp4" in the video directory.
      val videoFileName = jabYamVideoUrl.split("/").last()
      val path = "$jabYamVideoDirectoryPath${File.separator}$videoFileName"
      File(path).exists()
    }
    else
      false
  }

  fun loadJabYamPredictionVideo(onLoadComplete: (() -> Unit)?, onLoadFailure: (() -> Unit)?) {
    // Throws if setJabYamVideoDirectoryPath has not been called yet.
    val directoryFile = File(this.jabYamVideoDirectoryPath!!)

    if(!directoryFile.exists()) {
      // mkdir creates only the last directory level, so the parent must already exist.
      directoryFile.mkdir()
    }

    val jabYamVideoUrl = registerParamsRepository.getJabYamVideoUrl()
    // With no video URL stored, no request is made and neither callback runs.
    if(jabYamVideoUrl != null) {
      repository.loadJabYamVideo(jabYamVideoUrl, {
        // onLoadComplete runs only when the whole body was written to disk.
        if (writeResponseBodyToDisk(it, jabYamVideoUrl)) {
          onLoadComplete?.invoke()
        }
      }, {
        onLoadFailure?.invoke()
      })
    }
  }

  private fun writeResponseBodyToDisk(body: ResponseBody, url: String) : Boolean {
    var isSuccess = true
    try {
      // Empty trailing segments are dropped so that a URL ending in "/" still yields a name;
      // "a/clip.mp4/" gives "clip.mp4".
      val fileName = url.split("/").dropLastWhile { it.isEmpty() }.last()
      val file = File("$jabYamVideoDirectoryPath${File.separator}$fileName")

      Log.d("VIDEO_WRITE_TO_DISK", "File Path: ${file.absolutePath}")

      var inputStream: InputStream? = null
      var outputStream: OutputStream? = null
      try {
        // The body is copied in 4096-byte chunks until read returns -1 at end of stream.
        val fileReader = ByteArray(4096)

        // Used only for the progress log; OkHttp reports -1 when the length is unknown.
        val fileSize = body.contentLength()
        var fileSizeDownloaded: Long = 0

        inputStream = body.byteStream()
        outputStream = FileOutputStream(file)
        while (true) {
          val read = inputStream!!.read(fileReader)

          if (read == -1) {
            break
          }

          outputStream.write(fileReader, 0, read)

          fileSizeDownloaded += read.toLong()

          Log.d("VIDEO_WRITE_TO_DISK", "File Download: $fileSizeDownloaded of $fileSize")
        }

        outputStream.flush()

      } catch (e: IOException) {
        Log.d("VIDEO_WRITE_TO_DISK", "IOException_1: $e")
        // A failed copy removes the partly written file, so isJabYamVideoPredictionExists will not
        // report it as cached.
        file.delete()
        isSuccess = false
      } finally {
        if (inputStream != null) {
          inputStream!!.close()
        }

        if (outputStream != null) {
          outputStream!!.close()
        }
      }
    } catch (e: IOException) {
      Log.d("VIDEO_WRITE_TO_DISK", "IOException_2: $e")
      isSuccess = false
    }

    return isSuccess
  }


  fun setJabYamVideoDirectoryPath(mContext: Context) {
    // The folder sits under the app's external Movies directory, and the video methods append the
    // file name to this path.
    jabYamVideoDirectoryPath = "${mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES)}${File.separator}yabyam_prediction_video"
  }


}
