package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/** Answer of the version check; updateType is "force" or "optional" when an update is required. */
data class VersionCheckResponse(
    @SerializedName("update_available")
    val updateAvailable: Boolean = false,
    @SerializedName("update_required")
    val updateRequired:  Boolean = false,
    @SerializedName("update_type")
    val updateType:      String? = null,
    val title:           String? = null,
    val message:         String? = null,
    @SerializedName("version_name")
    val versionName:     String? = null,
    @SerializedName("release_notes")
    val releaseNotes:    String? = null,
    @SerializedName("download_url")
    val downloadUrl:     String? = null,
)
