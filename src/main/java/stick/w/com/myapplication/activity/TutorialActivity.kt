/*
 * Steps through the tutorial ViewPager with two buttons whose labels and actions depend on the
 * page. Each click moves one page, or finishes the activity at either end. updateButtons relabels
 * after every page change and once in onCreate.
 */
package stick.w.com.myapplication.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import adapters.TutorialPagerAdapter
import app.binding.ActivityTutorialBinding
import com.wstick.hk.R

/**
 * The tutorial's five pages: previous (skip on the first page) and next (finish on the last).
 */
class TutorialActivity : BaseActivity() {
    private lateinit var binding: ActivityTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pager = binding.tutorialPager
        pager.adapter = TutorialPagerAdapter()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateButtons()
        })
        binding.previousSkipButton.setOnClickListener {
            // On the first page, this button finishes instead of going back.
            if (pager.currentItem == 0) finish() else pager.currentItem = pager.currentItem - 1
        }
        binding.nextFinishButton.setOnClickListener {
            // The last index comes from the adapter's count, so with five pages, page 4 finishes.
            if (pager.currentItem == pager.adapter!!.count - 1) finish() else pager.currentItem = pager.currentItem + 1
        }
        // The page listener doesn't fire for the starting page, so the labels are set here.
        updateButtons()
    }

    private fun updateButtons() {
        val pager = binding.tutorialPager
        binding.previousSkipButton.setText(if (pager.currentItem == 0) R.string.tutorial_skip else R.string.tutorial_previous)
        binding.nextFinishButton.setText(if (pager.currentItem == pager.adapter!!.count - 1) R.string.tutorial_finish else R.string.tutorial_next)
    }
}
