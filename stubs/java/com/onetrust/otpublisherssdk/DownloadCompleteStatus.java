// Stand-in for the OneTrust SDK's download status (see OTPublishersSDK).
package com.onetrust.otpublisherssdk;

public class DownloadCompleteStatus {
}
