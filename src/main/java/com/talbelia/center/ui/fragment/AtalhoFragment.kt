/*
 * Shows the shortcuts from AtalhoHelper.getItensHome in a two-column grid built by
 * HomeGridViewAdapter, which receives this fragment as its third argument.
 */
package com.talbelia.center.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talbelia.center.databinding.FragmentAtalhoBinding
import com.talbelia.center.helper.atalho.AtalhoHelper
import com.talbelia.center.ui.adapter.HomeGridViewAdapter

/** Every shortcut of the account, as cards that open their screens. */
class AtalhoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAtalhoBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView keeps no binding, so the view is bound again here. bind only maps the ids
        // of the view that is already inflated.
        FragmentAtalhoBinding.bind(view).recyclerView.apply {
            // Items fill two columns from left to right, so five shortcuts take three rows.
            layoutManager = GridLayoutManager(view.context, 2)
            adapter = HomeGridViewAdapter(view.context, AtalhoHelper.getItensHome(view.context), this@AtalhoFragment)
        }
    }
}
