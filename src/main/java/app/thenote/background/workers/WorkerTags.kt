/*
 * Holds a constant tag string for copy-to-downloads work.
 */
package app.thenote.background.workers

object WorkerTags {
  const val WORK_TAG_COPY_TO_DOWNLOADS = "work_tag_copy_to_downloads"
}
