/*
 * Static helpers for the app version, a store link, a blocking dialog over a blurred snapshot of
 * the current screen, and a once-a-day update check. getDialog calls blur, which calls
 * takeScreenShot, so the dialog appears only when the snapshot succeeds. isVerificarAtualizacao
 * reads and writes a single date string in the default SharedPreferences through getDataSp and
 * salvarDataSp.
 */
package com.talbelia.center.helper

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.preference.PreferenceManager
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.Window

import com.talbelia.center.R
import com.talbelia.center.application.ScondApplication

import java.util.Calendar
import java.util.Date

class VersaoAppHelper {

    companion object {

        /**
         * Preference key under which the next check date is stored as a string.
         */
        private const val dataSp = "dataSp"

        /**
         * Initialized on first access to the companion, using the application context from
         * ScondApplication rather than any activity.
         */
        private val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(ScondApplication.getAppContext())

        fun getVersao(context: Context?): String {
            // A null context yields an empty version string instead of an exception.
            if (context == null) return ""
            val packageInfo: PackageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            return packageInfo.versionName
        }

        /**
         * The intent is only built here, and the caller has to start it.
         */
        fun getIntentPlayStore(context: Context): Intent {
            val appPackName = context.packageName
            return try {
                Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackName"))
            } catch (error: ActivityNotFoundException) {
                Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackName"))
            }
        }

        /**
         * Returns null and shows nothing when activity is null or no snapshot could be taken.
         * Otherwise it shows a full-screen dialog that cannot be cancelled, with the blurred
         * screen as its background, and returns it, so the caller must dismiss it.
         */
        fun getDialog(activity: Activity?): Dialog? {
            activity?.let {
                val dialog = Dialog(it, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_transparent)
                blur(it)?.let {
                    val background = BitmapDrawable(activity.resources, it)
                    dialog.window!!.setBackgroundDrawable(background)
                    dialog.show()
                    return dialog
                }
            }
            return null
        }

        /**
         * Blurs with radius 16 and copies the output back into the screenshot bitmap, so the
         * returned bitmap is that same object, now blurred. Every RenderScript object created here
         * is destroyed before returning.
         */
        private fun blur(activity: Activity): Bitmap? {
            val overlay: Bitmap? = takeScreenShot(activity)
            overlay?.let {
                val rs = RenderScript.create(activity)
                val intrinsicBlur: ScriptIntrinsicBlur
                val tempIn: Allocation = Allocation.createFromBitmap(rs, overlay)
                val tempOut: Allocation = Allocation.createTyped(rs, tempIn.type)
                intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                intrinsicBlur.setRadius(16f)
                intrinsicBlur.setInput(tempIn)
                intrinsicBlur.forEach(tempOut)
                tempOut.copyTo(it)
                tempIn.destroy()
                tempOut.destroy()
                intrinsicBlur.destroy()
                rs.destroy()
                return it
            } ?: return null
        }

        private fun takeScreenShot(activity: Activity): Bitmap? {

            //View content
            val view: View = activity.window.decorView
            view.isDrawingCacheEnabled = true

            //Get Current Bitmap
            view.buildDrawingCache()

            //Get Bitmap Dimensions
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            // The frame is in screen coordinates; the cache is the window's own size (smaller than
            // the display in split screen), with the window's top at its y 0.
            val janela = IntArray(2).also { view.getLocationOnScreen(it) }

            // Example: if the window top sits at screen y 0 and the visible frame starts at 63,
            // the crop skips 63 rows and keeps view.height minus 63.
            val statusBarHeight: Int = rect.top - janela[1]
            val screenWidth: Int = view.width
            val screenHeight: Int = view.height

            //Crop Bitmap
            val drawingCache: Bitmap = view.drawingCache ?: return null

            val bitmap: Bitmap = Bitmap.createBitmap(drawingCache,
                0,
                statusBarHeight,
                screenWidth,
                screenHeight - statusBarHeight)

            //Clear Cache
            view.destroyDrawingCache()

            return bitmap
        }

        /**
         * Returns true when no date is saved or the saved date is before now, and in both cases it
         * stores a new date from DataCalendarioHelper.addDiasData(now, 1). Otherwise it returns
         * false without writing, so later calls keep returning false until that stored date has
         * passed.
         */
        fun isVerificarAtualizacao(): Boolean {
            var result = false
            val dataSalva = getDataSp()
            dataSalva?.let {
                if (it == Calendar.getInstance() || dataSalva.before(Calendar.getInstance())) {
                    salvarDataSp()
                    result = true
                }
            } ?: run {
                salvarDataSp()
                result = true
            }
            return result
        }

        private fun salvarDataSp() {
            val data = DataCalendarioHelper.addDiasData(Date(), 1)
            val dataString = DataCalendarioHelper.transformaDateEmString(data)
            preferences.edit().putString(dataSp, dataString).apply()
        }

        private fun getDataSp(): Calendar? {
            // A missing key gives null, which isVerificarAtualizacao treats as a check that is
            // due.
            val dataString = preferences.getString(dataSp, null)
            dataString?.let {
                return DataCalendarioHelper.transformaStringEmCalendar(it)
            }
            return null
        }

    }


}
