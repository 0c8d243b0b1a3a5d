package com.lc.dsq.zxing;

import com.lc.dsq.activity.ScanQRCodeActivity;

/**
 * The QR scan screen under its older name (the same screen as ScanQRCodeActivity), which the home
 * pages close once a scanned code has been handled.
 */
public class QRCodeActivity extends ScanQRCodeActivity {
}
