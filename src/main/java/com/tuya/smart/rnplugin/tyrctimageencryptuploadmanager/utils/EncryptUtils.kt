/*
 * Encrypts and decrypts device media files with AES in ECB mode with PKCS5 padding. A fresh Cipher
 * is built for each call from the key string's UTF-8 bytes. Both file methods stream through a
 * CipherInputStream into a FileOutputStream and close both streams when done.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

/**
 * Device media are kept in the cloud encrypted with AES under the file's local key (its UTF-8
 * bytes: 16, 24 or 32 of them).
 */
object EncryptUtils {

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            // A key of any other length makes init throw before the output file is opened.
            init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        }

    /**
     * Writes the decrypted stream to file (creating its folder) and returns it.
     */
    fun decryptFile(key: String, input: InputStream, file: File): File {
        file.parentFile?.mkdirs()
        // Closing the decrypting stream also closes the caller's input, and an existing file at
        // this path is overwritten.
        CipherInputStream(input, cipher(Cipher.DECRYPT_MODE, key)).use { decrypted ->
            FileOutputStream(file).use { decrypted.copyTo(it) }
        }
        return file
    }

    /**
     * Writes the encrypted copy of origin to destPath; null when origin cannot be read.
     */
    fun encryptFile(key: String, origin: File, destPath: String): File? {
        if (!origin.isFile) return null
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        // Padding grows the copy to the next multiple of 16 bytes and always adds at least one
        // byte: 1000 bytes become 1008, and 1024 become 1040.
        CipherInputStream(FileInputStream(origin), cipher(Cipher.ENCRYPT_MODE, key)).use { encrypted ->
            FileOutputStream(dest).use { encrypted.copyTo(it) }
        }
        return dest
    }
}
