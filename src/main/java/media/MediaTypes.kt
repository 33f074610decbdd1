package media

/** Kinds of message media, told apart by their mime type ("image/jpeg", "video/mp4", "audio/mpeg"). */
object MediaTypes {
    @JvmStatic fun isPhoto(mimeType: String?) = mimeType?.startsWith("image/") == true
    @JvmStatic fun isVideo(mimeType: String?) = mimeType?.startsWith("video/") == true
    @JvmStatic fun isAudio(mimeType: String?) = mimeType?.startsWith("audio/") == true
}
