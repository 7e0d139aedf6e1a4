package com.talbelia.center.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.talbelia.center.R

/**
 * Esta classe cria um item para o Dashboard usando um padrão de recompletação com o uso da
 * ViewHolder do RecyclerView que identifica os objetos de cada item e atribui nomes e id's
 * para serem reconhecidos ao receber novos items em sua lista.
 */

class HomeGridViewHolders(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * These views are looked up once per holder and reused on every bind. Each cast throws if the
     * row layout lacks the id or holds another view type.
     */
    val icone: ImageView = itemView.findViewById<View>(R.id.imagem) as ImageView
    val titulo: TextView = itemView.findViewById<View>(R.id.home_text) as TextView
    /**
     * This id comes from br.com.center.microplan.R, so grid_item_home must contain a CardView with
     * that id.
     */
    val cardView = itemView.findViewById<View>(br.com.center.microplan.R.id.card_view) as CardView

}
