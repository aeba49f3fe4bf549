/*
 * Pages through five fixed tutorial layouts, inflating each page when the pager asks for it and
 * removing it when the pager destroys it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.wstick.hk.R

class TutorialPagerAdapter : PagerAdapter() {
  private val layoutIds = listOf(
      R.layout.item_tutorial_1,
      R.layout.item_tutorial_2,
      R.layout.item_tutorial_3,
      R.layout.item_tutorial_4,
      R.layout.item_tutorial_5
    )

  override fun getCount(): Int {
    return this.layoutIds.size
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // The view is inflated without attaching, so it can be added explicitly and returned as the
    // page's key object.
    val inflate = LayoutInflater.from(container.context).inflate(this.layoutIds[position], container, false)
    container.addView(inflate)
    return inflate
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

    if (obj is View) {
      container.removeView(obj)
    }
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {

    // The key is the page view itself, so comparing the view with the key decides the match.
    return view == obj
  }
}
