/*
 * Holds the string names under which background jobs are registered as unique work with
 * WorkManager, so a later enqueue or cancel with the same name acts on the same job.
 */
package app.thenote.background.workers

object UniqueWorkerNames {
  // names
  const val WORK_INSTALL_FCM_STATUS = "work_install_fcm_status"
  const val WORK_INSTALL_GP_SERVICE = "work_install_gp_service"
  const val WORK_INSTALL_CAMPAIGN = "work_install_campaign"
  const val WORK_INSTALL_INIT = "work_install_init"
  const val WORK_INSTALL_AUTHORIZED = "work_install_signup"
  /**
   * This name and the five sync and download names after it are cancelled by the sign-out helper.
   */
  const val WORK_FCM_REGISTER = "work_fcm_register"
  const val WORK_SYNC_NOTES = "work_sync_notes"
  const val WORK_SYNC_PROFILE = "work_sync_profile"
  const val WORK_SYNC_AUTHORS = "work_sync_authors"
  const val WORK_SYNC_AVAS = "work_sync_avas"
  const val WORK_DOWNLOAD_THUMBS = "work_download_thumbs"
  const val WORK_SIGNOUT = "work_signout"
  // rate
  const val WORK_RATE = "work_rate"
}
