// Stand-in for ksoup's engine module (com.fleeksoft.ksoup:ksoup-engine-*): the one served at 0.2.0, ksoup-engine-kotlinx, calls ktor-io 3, which the app's ktor 2.3 replaces; this one decodes with the JDK's charsets and reads files with java.io.
package com.fleeksoft.ksoup.engine

import com.fleeksoft.ksoup.io.Charset
import com.fleeksoft.ksoup.io.FileSource
import com.fleeksoft.ksoup.io.SourceReader
import com.fleeksoft.ksoup.io.from
import java.io.File
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

object KsoupEngineImpl : KsoupEngine {
    override fun getUtf8Charset(): Charset = JdkCharset(Charsets.UTF_8)

    override fun charsetForName(name: String): Charset = JdkCharset(java.nio.charset.Charset.forName(name))

    override fun pathToFileSource(path: String): FileSource = object : FileSource {
        override fun getPath(): String = path
        override fun getFullName(): String = File(path).name
        override suspend fun toSourceReader(): SourceReader = SourceReader.from(File(path).readBytes())
    }

    private class JdkCharset(private val charset: java.nio.charset.Charset) : Charset {
        override val name: String get() = charset.name()

        override fun canEncode(): Boolean = charset.canEncode()

        override fun canEncode(c: Char): Boolean = charset.newEncoder().canEncode(c)

        override fun canEncode(s: String): Boolean = charset.newEncoder().canEncode(s)

        /** Decodes the bytes from start to end, leaving an incomplete sequence at the end; returns the bytes used. */
        override fun decode(stringBuilder: StringBuilder, byteArray: ByteArray, start: Int, end: Int): Int {
            if (end <= start) return 0
            val input = ByteBuffer.wrap(byteArray, start, end - start)
            val output = CharBuffer.allocate(end - start)
            charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
                .decode(input, output, false)
            stringBuilder.append(output.flip())
            return input.position() - start
        }

        override fun toByteArray(value: String): ByteArray = value.toByteArray(charset)

        override fun onlyUtf8(): Boolean = false
    }
}
