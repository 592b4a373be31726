/*
 * Parses CSV whose first row is a header into a list of column-to-value maps, reading from either
 * a File or a content Uri. It also writes question items back out as a headered CSV under the
 * external storage directory. Both public read entry points pass their input to the private Reader
 * overload, which closes the reader when it finishes.
 */
package com.cydevan.android.radiowave.repository

import android.content.Context
import android.net.Uri
import com.cydevan.android.radiowave.common.DeviceUtils
import com.cydevan.android.radiowave.repository.question.QuestionItem
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVPrinter
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader

object CSVHelper {
    /**
     * Each record after the header becomes a map keyed by the header names, so input that holds
     * only a header, or nothing at all, yields an empty list.
     */
    @Throws(IOException::class)
    private fun read(reader: Reader): MutableList<Map<String, String>> {
        val rows = mutableListOf<Map<String, String>>()
        reader.use { r ->
            BufferedReader(r).use { bufferedReader ->
                val csvParser =
                    CSVFormat.DEFAULT.withFirstRecordAsHeader().parse(bufferedReader)

                for (csvRecord in csvParser) {
                    rows.add(csvRecord.toMap())
                }
            }
        }
        return rows
    }

    @Throws(IOException::class)
    fun read(file: File): MutableList<Map<String, String>> {
        return read(FileReader(file))
    }

    fun read(context: Context, fileUri: Uri): MutableList<Map<String, String>> {
        // The resolver can return a null stream, and that case is turned into an IOException so
        // callers deal with a single failure type.
        val inputStream = context.contentResolver.openInputStream(fileUri)
            ?: throw IOException("Unable to open input stream for URI: $fileUri")

        return inputStream.use { InputStreamReader(it).use { reader -> read(reader) } }
    }

    fun write(questionItems: List<QuestionItem>, fileName: String) {
        val root: File = DeviceUtils.getExtStorageDir()
        val localFile = File(root, fileName)
        // Any existing file with the same name is removed first, so the output holds only the
        // records from this call.
        if (localFile.exists()) {
            localFile.delete()
        }

        val writer: BufferedWriter = BufferedWriter(FileWriter(localFile.path))
        val csvPrinter = CSVPrinter(
            writer, CSVFormat.DEFAULT.withHeader(
                "category", "questionId", "question",
                "answer0", "answer1", "answer2", "answer3", "collectNote"
            )
        )
        csvPrinter.use {
            for (q in questionItems) {
                // Values are printed in the same order as the header columns; collectNote comes
                // from the item itself and the other fields come from its question.
                csvPrinter.printRecord(
                    q.question.category, q.question.questionId, q.question.question, q.question.answer0,
                    q.question.answer1, q.question.answer2, q.question.answer3, q.collectNote
                )
            }
        }
        writer.close()
    }
}
