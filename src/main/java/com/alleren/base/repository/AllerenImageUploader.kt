package com.alleren.base.repository

import android.graphics.Bitmap

/** Uploads a picture, such as a profile photo, and returns where the server keeps it, or null. */
interface AllerenImageUploader {
    fun uploadImage(bitmap: Bitmap): String?
}
