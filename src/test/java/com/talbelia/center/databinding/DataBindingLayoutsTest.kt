/*
 * Checks under Robolectric that every layout known to the generated data-binding mapper inflates
 * into its generated binding class. It also checks that the login layout binds its e-mail and
 * password fields to LoginViewModel in both directions. Both tests take their inflater, context
 * and content view from one AppCompatActivity, created the first time it is used.
 */
package com.talbelia.center.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.talbelia.center.DataBinderMapperImpl
import com.talbelia.center.R
import com.talbelia.center.viewModel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun cadaLayoutInflaNaSuaClasseDeBinding() {
        val pai = FrameLayout(activity)
        val mapper = DataBinderMapperImpl()
        var mapeados = 0
        for (campo in R.layout::class.java.fields) {
            // Builds the binding class name from the resource name: activity_login becomes
            // ActivityLoginBinding.
            val classe = campo.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // A non-zero id for the key layout/<name>_0 marks a layout the data-binding mapper
            // handles; every other layout goes to the else branch.
            if (mapper.getLayoutId("layout/${campo.name}_0") != 0) {
                // attachToRoot is false, so pai only supplies layout params;
                // executePendingBindings then evaluates each binding expression once while the
                // variables are still unset.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, campo.getInt(null), pai, false)
                binding.executePendingBindings()
                assertEquals(classe + "Impl", binding.javaClass.simpleName)
                mapeados++
            } else {
                // A layout outside the mapper may still have a generated class with a static
                // inflate(LayoutInflater). A missing class or method is skipped, but an exception
                // thrown by the call itself fails the test.
                runCatching { Class.forName("com.talbelia.center.databinding.$classe").getMethod("inflate", LayoutInflater::class.java) }
                    .getOrNull()?.invoke(null, activity.layoutInflater)
            }
        }
        // This is an exact count, so adding or removing a data-bound layout changes it.
        assertEquals(58, mapeados)
    }

    @Test
    fun loginLigaEmailESenhaAoViewModelNosDoisSentidos() {
        val binding = DataBindingUtil.setContentView<ActivityLoginBinding>(activity, R.layout.activity_login)
        val viewModel = LoginViewModel()
        binding.viewModel = viewModel
        binding.executePendingBindings()

        // The view-to-model direction is asserted without executePendingBindings, so setText must
        // reach the fields at once.
        binding.email.setText("morador@exemplo.com")
        binding.senha.setText("segredo")
        assertEquals("morador@exemplo.com", viewModel.email.get())
        assertEquals("segredo", viewModel.senha.get())

        viewModel.email.set("outro@exemplo.com")
        viewModel.senha.set("")
        // Changes in the model only reach the views after the pending rebind runs, which is why
        // this call comes before the asserts.
        binding.executePendingBindings()
        assertEquals("outro@exemplo.com", binding.email.text.toString())
        assertEquals("", binding.senha.text.toString())
    }
}
