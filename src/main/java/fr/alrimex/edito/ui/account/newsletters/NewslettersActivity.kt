/*
 * Lists every newsletter of every configuration section as a switch row. selected starts from the
 * stored user's opt-ins. A switch change, or a valid code from the intent, updates selected and
 * calls save. save sends the full true/false map for all listed codes to the repository.
 */
package fr.alrimex.edito.ui.account.newsletters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserRepository
import app.binding.SwitchItemBinding
import app.binding.ToolbarListBinding
import app.configuration.ConfigurationRepository
import app.resources2.ServiceLocator
import base.BaseActivity
import fr.alrimex.edito.R
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import session.FeatureFlags

/**
 * The configuration's newsletters, each with a switch on the user's opt-in; a code given by a deep
 * link is opted in on opening.
 */
class NewslettersActivity : BaseActivity() {

    companion object {
        private const val EXTRA_CODE = "NewslettersActivity.EXTRA_CODE"

        fun createIntent(context: Context): Intent = Intent(context, NewslettersActivity::class.java)

        fun createIntentWithCode(context: Context, code: String?): Intent = createIntent(context).putExtra(EXTRA_CODE, code)
    }

    private val repository: UserRepository by lazy { ServiceLocator.userRepository() }
    /**
     * Sections are flattened, so a code listed in two sections shows as two rows that share one
     * entry in selected.
     */
    private val optins: List<NewsletterOptInEntity> by lazy { ConfigurationRepository.newsletterOptins.flatMap { it.optins } }
    /**
     * Newsletter values the user has opted in to. It may hold codes that optins no longer lists;
     * save leaves those out because it maps only optins.
     */
    private val selected = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.account_newsletters)
        binding.toolbar.setNavigationOnClickListener { finish() }
        selected += FeatureFlags.user?.optinNewsletters.orEmpty()
        // Saves only when the code is a listed value that was not already selected. An unknown
        // code or one already opted in changes nothing.
        intent.getStringExtra(EXTRA_CODE)?.let { code -> if (optins.any { it.value == code } && selected.add(code)) save() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = optins.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = SwitchItemBinding.bind(holder.itemView).root
                val optin = optins[position]
                // The old listener is cleared first, so setting isChecked on a recycled row does
                // not trigger a save.
                row.setOnCheckedChangeListener(null)
                row.text = optin.name
                row.isChecked = optin.value in selected
                row.setOnCheckedChangeListener { _, checked -> if (checked) selected.add(optin.value) else selected.remove(optin.value); save() }
            }
        }
    }

    private fun save() {
        // Sends every listed code with true or false. For example, codes a and b with only a
        // selected give {a=true, b=false}. All three callbacks ignore the outcome.
        repository.updateOptIns(optins.associate { it.value to (it.value in selected) }, onLoading = {}, onSuccess = {}, onError = {})
    }
}
