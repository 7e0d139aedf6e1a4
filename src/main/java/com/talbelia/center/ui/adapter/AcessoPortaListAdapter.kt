/*
 * Pages are prebuilt views paired by index with portas, which must have at least as many entries
 * as there are views. getCount follows views alone.
 */
package com.talbelia.center.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.skyfishjy.library.RippleBackground
import com.talbelia.center.model.Porta
import kotlinx.android.synthetic.main.activity_acesso.view.*

// One page per door; tapping the door's icon hands the door and the page's views to onClick.
class AcessoPortaListAdapter(
    private val views: List<View>,
    private val portas: MutableList<Porta>,
    private val onClick: (Porta, ImageView, RippleBackground, TextView) -> Unit
) : PagerAdapter() {

    override fun getCount() = views.size

    // instantiateItem returns the view itself, so identity is the test.
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        val porta = portas[position]
        // Uses the same name fallback as the door list: an empty or null display name shows
        // zoneName.
        view.portaNomeTextView.text = porta.nomeApresentacao?.ifEmpty { null } ?: porta.zoneName
        view.portaImageView.setOnClickListener {
            onClick(porta, view.portaImageView, view.portaRipple, view.portaStatusTextView)
        }
        container.addView(view)
        return view
    }

    // Removing the view lets the same prebuilt view be added again when its page returns, since a
    // view cannot have two parents.
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
}
