/*
 * Creates a text entity extractor by reflection and passes it to z_2.a, and returns quietly when
 * that class is absent.
 */
package app.inquiry

import com.jalrador.sdk2.inquiry.types.ModelBackedExtractor

internal object ExtractorLoader {

    fun loadExtractor() {
        try {
            // Only a missing class is caught, so a failing constructor or a failed cast still
            // throws.
            val cls = Class.forName("com.jalrador.sdk2.inquiry.extraction.impl.TextEntityExtractorImpl").newInstance() as ModelBackedExtractor
            androidx.appcompat.app.z_2.a(cls)
            return
        } catch (e: ClassNotFoundException) {
            // Text entity extractor impl not included
            return
        }
        throw NullPointerException()
    }
}
