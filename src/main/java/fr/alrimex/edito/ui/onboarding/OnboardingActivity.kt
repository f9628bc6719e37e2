/*
 * Hosts the onboarding flow in a single fragment-container layout; callers start it with the
 * intent from createIntent, which carries no extras.
 */
package fr.alrimex.edito.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.FragmentContainerBinding
import base.BaseActivity

class OnboardingActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, OnboardingActivity::class.java)
    }

    private lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding must not be read before this assignment, or Kotlin throws on
        // access.
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
