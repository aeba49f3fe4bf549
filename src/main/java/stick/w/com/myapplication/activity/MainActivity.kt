package stick.w.com.myapplication.activity

import android.content.Intent
import android.os.Bundle
import app.binding.ActivityMainBinding
import com.wstick.hk.R

/**
 * Home: the app's packs and the way to every other screen.
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mainToolbar.tvToolbarTitle.text = getString(R.string.app_name)
        binding.btnCreateNewSticker.setOnClickListener {
            startActivity(Intent(this, CreateNewStickerActivity::class.java))
        }
        binding.mainToolbar.ivToolbarSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }
}
