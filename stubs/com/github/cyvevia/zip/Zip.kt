// Stands in for the zip library com.github.cyvevia.zip, which can't be had here: only the members
// that this app calls, on java.util.zip.
package com.github.cyvevia.zip

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class ZipReader(file: File) : Iterable<ZipReader.Entry> {
    private val zip = ZipFile(file)

    inner class Entry(private val entry: ZipEntry) {
        val name: String get() = entry.name

        fun read(): ByteArray = zip.getInputStream(entry).use { it.readBytes() }
    }

    // The entry by that name, or null when there is none.
    fun openEntry(name: String) = zip.getEntry(name)?.let(::Entry)

    override fun iterator() = zip.entries().asSequence().map(::Entry).iterator()

    fun close() = zip.close()
}

class ZipWriter(file: File) {
    private val out = ZipOutputStream(file.outputStream())

    fun writeEntry(name: String, text: String) {
        out.putNextEntry(ZipEntry(name))
        out.write(text.toByteArray())
        out.closeEntry()
    }

    fun close() = out.close()
}
