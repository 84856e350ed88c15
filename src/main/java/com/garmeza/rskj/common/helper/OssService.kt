/*
 * Uploads local files to an OSS bucket with STS temporary credentials and downloads one object
 * into a local file. A batch upload puts its paths into notUploadPath and sends them one at a
 * time: each success adds the object's URL to successPath and starts the next queued path, and
 * when the queue is empty onSuccess receives the collected list. The callbacks stored in fields
 * are shared by the whole chain, so starting another batch on the same instance replaces them. A
 * download reads the full object into memory before it writes the target file.
 */
package com.garmeza.rskj.common.helper

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.luck.picture.lib.tools.DateUtils
import com.garmeza.rskj.common.bean.util.StsInfo
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList

class OssService {

    companion object {
        const val TAG = "OssService"
        const val TYPE_HEAD = "head"
        const val TYPE_SAY = "post"
        const val TYPE_BACKGROUND = "back"
    }

    /**
     * Assigned in the constructor and not changed afterwards.
     */
    private var oss: OSS? = null

    val context: Context

    /**
     * Supplies the credentials, endpoint and bucket; a null value passes its nulls on to the SDK
     * calls.
     */
    var stsInfo : StsInfo? = null

    // 远程文件夹名称
    var objectKey = ""

    /**
     * URLs in the order their uploads finished; onSuccess receives this same list object, not a
     * copy.
     */
    private val successPath: ArrayList<String> by lazy {  ArrayList()  }

    /**
     * Queue of paths still waiting; its head is removed just before that file is uploaded.
     */
    private var notUploadPath = CopyOnWriteArrayList<String>()

    private var onSuccess: ((arrayList : ArrayList<String>) -> Unit)? = null
    private var onFailure: ((request: PutObjectRequest, clientException: ClientException, serviceException: ServiceException) -> Unit)? = null
    private var onProgress: ((Int) -> Unit)? = null

    /**
     * The client is built once from these STS fields, so this instance keeps those credentials and
     * endpoint for every later request.
     */
    constructor(context: Context, stsInfo: StsInfo?) {
        this.context = context
        this.stsInfo = stsInfo
        val credentialProvider = OSSStsTokenCredentialProvider(stsInfo?.AccessKeyId, stsInfo?.AccessKeySecret, stsInfo?.SecurityToken)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 //连接超时时间
        conf.socketTimeout = 15 * 1000 //Socket超时时间
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 2 // 失败后最大重试次数
        oss = OSSClient(context, stsInfo?.Endpoint, credentialProvider, conf)
    }

    /**
     * Called from the SDK's completion callback; because each upload starts only after the
     * previous one succeeds, the files of a batch upload one by one even though the client allows
     * 5 concurrent requests.
     */
    private fun uploadSuccess(netPath : String) {
        successPath.add(netPath)
        Log.d(TAG, "上传成功 uploadSuccess: $netPath")
        if (notUploadPath.isEmpty()) {
            onSuccess?.invoke(successPath)
        } else {
            // Takes the oldest queued path: with the queue [a, b], the first success uploads a,
            // the next uploads b, then onSuccess gets both URLs.
            val absolutePath = notUploadPath.removeAt(0)
            // If any file fails, onFailure runs and the chain stops, with the remaining paths left
            // in notUploadPath.
            beginUpload(objectKey, absolutePath, { request, clientException, serviceException ->
                onFailure?.invoke(request, clientException, serviceException)
            }, ::uploadSuccess)
        }
    }

    /**
     * 开始上传
     * @param filePath : 文件路径
     */
    fun beginUpload(
            filePath : ArrayList<String> = ArrayList(),
            onSuccess : (arrayList : ArrayList<String>) -> Unit,
            onFailure : ((request: PutObjectRequest, clientException: ClientException, serviceException: ServiceException) -> Unit)? = null,
            onProgress : ((Int) -> Unit)? = null
    ) {
        // An empty list returns at once and no callback is invoked.
        if (filePath.isEmpty()) {
            return
        }
        Log.d(TAG, "开始上传 filePath: " + filePath.size)
        // Appends to whatever is already queued.
        notUploadPath.addAll(filePath)
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        this.onProgress = onProgress
        // Only the first file starts here; uploadSuccess starts the rest.
        val absolutePath = notUploadPath.removeAt(0)
        // The lambda reads this.onFailure when the failure happens, so it calls whichever handler
        // is stored at that moment.
        beginUpload(objectKey, absolutePath, { request, clientException, serviceException ->
            this.onFailure?.invoke(request, clientException, serviceException)
        }, ::uploadSuccess)
    }

    /**
     * 开始上传
     * @param objectKey : 远程文件夹名称
     * @param filePath : 文件路径
     */
    fun beginUpload(
            objectKey: String?, filePath: String?,
            onFailure : ((request: PutObjectRequest, clientException: ClientException, serviceException: ServiceException) -> Unit)? = null,
            listener: (String) -> Unit
    ) {
        // Only the empty string is rejected here.
        if (filePath == "") {
            return
        }
        Log.d(TAG, "开始上传2 filePath: $filePath")
        // "/sdcard/img.jpg" gives ".jpg"; a path with no dot makes lastIndexOf return -1, so the
        // index falls back to the length and the suffix is "".
        val suffix =  filePath?.substring(filePath.lastIndexOf(".").takeIf { it >= 0 } ?: filePath.length)
        //文件名 = 文件夹/日期/时间戳.后缀

        val finalFileName = "$objectKey/${DateUtils.getCreateFileName()}/${System.currentTimeMillis()}$suffix"
        // Key example: objectKey "head" gives "head/<date name>/<millis>.jpg", so two uploads in
        // the same millisecond with the same suffix would get the same key.
        val put = PutObjectRequest(stsInfo?.Bucket, finalFileName, filePath)

        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize -> upLoadProgress(currentSize, totalSize) }

        // The upload runs asynchronously; exactly one of the two callbacks reports its outcome.
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                // The listener gets a URL built from the bucket and key, not the result of the
                // put.
                val url = oss!!.presignPublicObjectURL(stsInfo?.Bucket, finalFileName)
                listener("$url")
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException,
                                   serviceException: ServiceException) {
                Log.d("", "UploadFailure")
                clientException.printStackTrace()
                // The caller's handler is optional; without it a failure is only logged.
                onFailure?.invoke(request, clientException, serviceException)
            }
        });
    }

    private fun upLoadProgress(currentSize: Long, totalSize: Long) {
    }

    /**
     * Calls listener with true only when the whole object was read and written to path.
     */
    fun downLoadOssFile(ossPath: String, path: String, listener: (Boolean) -> Unit) {
        val get = GetObjectRequest(stsInfo?.Bucket, ossPath)
        oss?.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                // The buffer is sized from the length reported by the server.
                val byteCount = result.contentLength.toInt()
                val buffer = ByteArray(byteCount)
                var count = 0
                // A single read may return fewer bytes than asked for, so this loops until the
                // buffer is full, end of stream (-1) or an exception.
                while (count < byteCount) {
                    try {
                        val read = result.objectContent.read(buffer, count, byteCount - count)
                        if (read == -1) break
                        count += read
                    } catch (e: Exception) {
                        OSSLog.logInfo(e.toString())
                        break
                    }
                }
                result.objectContent.close()
                // On a short read the file is not written.
                if (count < byteCount) {
                    listener(false)
                    return
                }
                try {
                    // use closes the stream even if the write throws; an existing file at path is
                    // overwritten.
                    FileOutputStream(path).use { fos -> fos.write(buffer) }
                    listener(true)
                } catch (e: Exception) {
                    OSSLog.logInfo(e.toString())
                    listener(false)
                }
            }

            override fun onFailure(request: GetObjectRequest?, clientException: ClientException,
                                   serviceException: ServiceException) {
                // Any client or service error reports false.
                listener(false)
            }
        })
    }
}
