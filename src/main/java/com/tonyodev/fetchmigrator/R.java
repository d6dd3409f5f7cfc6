package com.tonyodev.fetchmigrator;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int fetch_notification_cancel = 2131231093;

    public static final int fetch_notification_pause = 2131231094;

    public static final int fetch_notification_resume = 2131231095;

    public static final int fetch_notification_retry = 2131231096;

    private drawable() {}
  }

  public static final class string {
    public static final int app_name = 2131951722;

    public static final int fetch_notification_default_channel_id = 2131952045;

    public static final int fetch_notification_default_channel_name = 2131952046;

    public static final int fetch_notification_download_cancel = 2131952047;

    public static final int fetch_notification_download_complete = 2131952048;

    public static final int fetch_notification_download_downloading = 2131952049;

    public static final int fetch_notification_download_eta_hrs = 2131952050;

    public static final int fetch_notification_download_eta_min = 2131952051;

    public static final int fetch_notification_download_eta_sec = 2131952052;

    public static final int fetch_notification_download_failed = 2131952053;

    public static final int fetch_notification_download_pause = 2131952054;

    public static final int fetch_notification_download_paused = 2131952055;

    public static final int fetch_notification_download_resume = 2131952056;

    public static final int fetch_notification_download_retry = 2131952057;

    public static final int fetch_notification_download_starting = 2131952058;

    private string() {}
  }
}
