/*
 * Stages of a file copy, carried in FileCopyDetails.
 */
package app.thenote.repositiries

enum class FileCopyStatus { PROCESS, SUCCESS, FAILED, PENDING, SAVED }
