/*
 * Extracts a gzip-compressed tar archive into a destination directory. Data passes through gzip
 * and then tar decoding. Each entry's target path is canonicalized and rejected with an
 * IOException if it lies outside the destination. Directories are created, and file contents are
 * copied through a 1 KB buffer. The finally block closes the outermost stream that was opened.
 */
package com.garmeza.rskj.common.utils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream

class CompressFileUtils {
    companion object {
        @Throws(IOException::class)
        fun doUnTarGz(srcfile: File, destpath: String) {
            val BUFFER = 1024
            var `is`: InputStream?
            var gzin: GzipCompressorInputStream? = null
            var tarin: TarArchiveInputStream? = null
            var entry: TarArchiveEntry?
            `is` = FileInputStream(srcfile)
            try {
                gzin = GzipCompressorInputStream(BufferedInputStream(`is`))
                tarin = TarArchiveInputStream(gzin)
                val data = ByteArray(BUFFER)
                val destDir = File(destpath + "/").canonicalFile
                // The trailing separator stops a sibling such as /data/out2 from passing the
                // prefix check for /data/out.
                val destPrefix = destDir.path.let { if (it.endsWith(File.separator)) it else it + File.separator }
                while (tarin.getNextTarEntry().also { entry = it } != null) {
                    val file = File(destpath + "/" + entry!!.name)
                    val canonicalPath = file.canonicalPath
                    // Canonical paths resolve ".." and symbolic links, so an entry named ../x is
                    // rejected here before anything is written.
                    if (canonicalPath != destDir.path && !canonicalPath.startsWith(destPrefix)) {
                        throw IOException("Entry is outside of the target dir: " + entry!!.name)
                    }
                    if (entry!!.isDirectory) {
                        file.mkdirs()
                    } else {
                        if (!file.parentFile.exists()) {
                            file.parentFile.mkdirs()
                        }
                        val os: OutputStream = FileOutputStream(file)
                        BufferedOutputStream(os).use { bos ->
                            var count: Int
                            // On the tar stream, read returns -1 at the end of the current entry,
                            // not of the whole archive, so this loop copies exactly one file.
                            while (tarin.read(data).also { count = it } != -1) {
                                bos.write(data, 0, count)
                            }
                            bos.flush()
                        }
                    }
                }
            } finally {
                // Closing the tar stream also closes the wrapped streams (the outermost one opened, when one failed)
                (tarin ?: gzin ?: `is`).close()
            }
        }

    }
}
