/*
 * Displays a web page full-screen in a WebView built in code, covered by a spinner dialog while it
 * loads. The Chrome client's progress callback drives the dialog: each update sets its progress,
 * and reaching 100 dismisses it. The view client turns load errors into short toasts. The dialog
 * must be shown before loading starts, because the progress callback is the only place it is
 * dismissed.
 */
package com.evlevex.files.ui.privacyPolicyActivity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

class privacyPolicy : AppCompatActivity() {

    private lateinit var mWebView: WebView
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(this)
        // The dialog is not cancelable, so back presses cannot remove it; it waits for
        // onProgressChanged to reach 100.
        progressDialog.setCancelable(false)
        progressDialog.setMessage("Loading...")
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.show()

        mWebView = WebView(this)
        mWebView.settings.javaScriptEnabled = true
        mWebView.webViewClient = object : WebViewClient() {
            // This is the older error callback, and it shows the error description as a short
            // toast. The newer overload below also routes into it.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(this@privacyPolicy, description, Toast.LENGTH_SHORT).show()
            }

            @SuppressLint("NewApi")
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                req: WebResourceRequest,
                rerr: WebResourceError
            ) {
                // Unpacks the request and error objects into the four-argument form, so both
                // callback versions share one toast path.
                onReceivedError(view, rerr.errorCode, rerr.description.toString(), req.url.toString())
            }
        }
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressDialog.progress = newProgress
                // Progress runs from 0 to 100; intermediate values only update the dialog.
                if (newProgress == 100) {
                    // loading is finished
                    progressDialog.dismiss()
                }
            }
        }
        mWebView.loadUrl("https://policy.example/privacy-policy/")
        // The WebView becomes the whole screen; loading has already begun asynchronously, so
        // setting the content afterwards is enough.
        setContentView(mWebView)
    }
}
