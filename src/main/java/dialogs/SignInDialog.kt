/*
 * Shows a non-cancelable dialog for signing in to a Google account with Drive app-folder and Drive
 * file scopes, signing out, or revoking access. onCreateDialog builds the sign-in client and
 * routes every button to onClick. onStart reads the last signed-in account to set the first state.
 * Sign-in goes out through an activity launch and returns through onActivityResult to
 * handleSignInResult. Every outcome ends in updateUi, which writes the account to
 * AppState.accessor and recolors an ImageView passed in by the caller, so callers should build the
 * dialog through Factory.create.
 */
package dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.wstick.hk.R

import stick.wstick.com.myapplication.AppState
import utils.AnalyticsLogger
import utils.PremiumUtils

class SignInDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateDialog; until then the safe calls in startSignIn, signOut and
     * revokeAccess do nothing.
     */
    private var signInClient: GoogleSignInClient? = null
    private var statusText: TextView? = null
    private var signInButton: SignInButton? = null
    private var signOutButton: Button? = null
    private var disconnectButton: Button? = null
    private var cancelButton: Button? = null
    private var signOutContainer: LinearLayout? = null
    /**
     * A view owned by the caller, not part of this dialog's layout; updateUi swaps its drawable to
     * reflect sign-in state.
     */
    private var iconView: ImageView? = null

    /**
     * Tags the sign-in launch so onActivityResult can pick its result out from others.
     */
    private val requestCode = 9001

    companion object Factory {
        /**
         * Attaches the caller's icon view before returning, so updateUi can recolor it once the
         * dialog starts.
         */
        fun create(iv: ImageView): DialogFragment {
            val dialog = SignInDialog()
            dialog.setIconView(iv)
            return dialog
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled, and that path clears the
     * stored account; the dialog closes in both cases.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            updateUi(account)
        } catch (e: ApiException) {
            updateUi(null)
        }

        dismiss()
    }


    private fun revokeAccess() {
        // The completion listener is tied to the activity's lifecycle; once revocation finishes,
        // the stored account is cleared and the dialog closes.
        signInClient?.revokeAccess()?.addOnCompleteListener(requireActivity()) { task ->
            updateUi(null)
            dismiss()
        }
    }

    private fun startSignIn() {
        val signInIntent = signInClient?.signInIntent
        // Calls PremiumUtils.showPremiumSettings before the sign-in activity launches; the result
        // arrives in onActivityResult under requestCode.
        PremiumUtils.showPremiumSettings()
        startActivityForResult(signInIntent, requestCode)
    }

    private fun signOut() {
        // Same flow as revokeAccess: clear the state and close once sign-out completes.
        signInClient?.signOut()?.addOnCompleteListener(requireActivity()) { task ->
            updateUi(null)
            dismiss()
        }
    }

    /**
     * The only place that keeps AppState.accessor.account in step with this dialog. A non-null
     * account shows its display name, hides the sign-in button and reveals the sign-out/disconnect
     * container; null does the reverse.
     */
    private fun updateUi(account: GoogleSignInAccount?) {

        if (account != null) {
            AppState.accessor.account = account

            statusText?.text = getString(R.string.common_signin_button_text, account.displayName)
            signInButton?.visibility = View.GONE
            signOutContainer?.visibility = View.VISIBLE

        } else {
            AppState.accessor.account = null
            statusText?.setText(R.string.common_signin_button_text_long)
            signInButton?.visibility = View.VISIBLE
            signOutContainer?.visibility = View.GONE

        }

        // Reads back from AppState instead of the parameter, and also requires the wrapped account
        // object to be non-null; only then is the colored icon shown, otherwise the grey one.
        if (AppState.accessor.account != null && AppState.accessor.account?.account != null) {

            iconView?.setImageResource(R.drawable.googleg_color)
        } else {
            iconView?.setImageResource(R.drawable.google_g_grey)
        }

    }

    fun setIconView(iv: ImageView?) {
        iconView = iv
    }

    override fun onActivityResult(
        reqCode: Int,
        resCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(reqCode, resCode, data)

        "onActivityResultonActivityResult:${reqCode}"

        // Only the sign-in request code is handled; any other code is ignored after the super
        // call.
        when (reqCode) {
            requestCode -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }
        }
    }

    /**
     * Sign-in and sign-out log an analytics event before acting; disconnect and cancel do not.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sign_in_button -> {
                AnalyticsLogger.logEvent(null, AnalyticsLogger.eventSignIn())

                startSignIn()
            }
            R.id.sign_out_button -> {
                AnalyticsLogger.logEvent(null, AnalyticsLogger.eventSignOut())

                signOut()
            }
            R.id.disconnect_button -> revokeAccess()
            R.id.btnCancel -> {
                dismiss()
            }
        }
    }

    @SuppressLint("SupportAnnotationUsage")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        val view = LayoutInflater.from(activity).inflate(
            R.layout.fragment_sign_in_dialog,
            null,
        )
        dialog.setContentView(view)
        // Back presses and outside taps don't close it, so it closes only through cancel or after
        // an action completes.
        dialog.setCancelable(false)

        // Initialize Drive Related stuff
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope(Scopes.DRIVE_APPFOLDER))
            .requestScopes(Scope(Scopes.DRIVE_FILE))
            .requestEmail()
            .build()
        // The options ask for default sign-in plus the Drive app-folder and Drive file scopes and
        // the email address; the client is bound to the host activity.
        signInClient = GoogleSignIn.getClient(requireActivity(), gso)

        statusText = view.findViewById(R.id.status)
        signInButton = view.findViewById(R.id.sign_in_button)
        signOutButton = view.findViewById(R.id.sign_out_button)
        disconnectButton = view.findViewById(R.id.disconnect_button)
        signOutContainer = view.findViewById(R.id.sign_out_and_disconnect)
        cancelButton = view.findViewById(R.id.btnCancel)

        // Set click listeners
        signInButton?.setOnClickListener(this)
        signOutButton?.setOnClickListener(this)
        disconnectButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        signInButton?.setSize(SignInButton.SIZE_STANDARD)

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // The account counts as signed in only if it already holds the Drive app-folder scope; an
        // account without it shows the signed-out state.
        val account = GoogleSignIn.getLastSignedInAccount(requireActivity())
        if (account != null && GoogleSignIn.hasPermissions(account, Scope(Scopes.DRIVE_APPFOLDER))) {
            val googleSignInAccount = account
            updateUi(googleSignInAccount)
        } else {
            updateUi(null)
        }
    }
}
