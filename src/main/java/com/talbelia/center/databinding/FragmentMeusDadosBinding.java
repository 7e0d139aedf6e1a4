/*
 * Binds the fragment_meus_dados layout to typed fields: inflate builds the view tree, bind looks
 * up each required child by id, and the private constructor stores the results. Both inflate
 * overloads end in bind, so a binding object exists only when every lookup succeeded; otherwise
 * bind throws before any instance is created. getRoot hands back the layout's top LinearLayout for
 * the caller to attach or return.
 */
package com.talbelia.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talbelia.center.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeusDadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView meusDadosAvatar;

  @NonNull
  public final Button meusDadosButtonFoto;

  @NonNull
  public final TextView meusDadosCondominio;

  /**
   * Refers to the same LinearLayout object as rootView, since bind passes the root for both; it is
   * never looked up by id.
   */
  @NonNull
  public final LinearLayout meusDadosLinear;

  @NonNull
  public final TextView meusDadosNome;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so the only way to obtain an instance is through bind, after each view argument has
   * passed its null check.
   */
  private FragmentMeusDadosBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView meusDadosAvatar, @NonNull Button meusDadosButtonFoto,
      @NonNull TextView meusDadosCondominio, @NonNull LinearLayout meusDadosLinear,
      @NonNull TextView meusDadosNome, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.meusDadosAvatar = meusDadosAvatar;
    this.meusDadosButtonFoto = meusDadosButtonFoto;
    this.meusDadosCondominio = meusDadosCondominio;
    this.meusDadosLinear = meusDadosLinear;
    this.meusDadosNome = meusDadosNome;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeusDadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeusDadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the literal false
    // keeps the root detached so attaching is decided only by the flag check below.
    View root = inflater.inflate(R.layout.fragment_meus_dados, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeusDadosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the first view that was not found, and the views after it are never
    // searched.
    missingId: {
      id = br.com.center.microplan.R.id.meus_dados_avatar;
      CircleImageView meusDadosAvatar = rootView.findViewById(id);
      if (meusDadosAvatar == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.meus_dados_button_foto;
      Button meusDadosButtonFoto = rootView.findViewById(id);
      if (meusDadosButtonFoto == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.meus_dados_condominio;
      TextView meusDadosCondominio = rootView.findViewById(id);
      if (meusDadosCondominio == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; a root that is not a LinearLayout makes
      // this cast throw ClassCastException before the meus_dados_nome lookup runs.
      LinearLayout meusDadosLinear = (LinearLayout) rootView;

      id = br.com.center.microplan.R.id.meus_dados_nome;
      TextView meusDadosNome = rootView.findViewById(id);
      if (meusDadosNome == null) {
        break missingId;
      }

      id = br.com.center.microplan.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMeusDadosBinding((LinearLayout) rootView, meusDadosAvatar,
          meusDadosButtonFoto, meusDadosCondominio, meusDadosLinear, meusDadosNome, recyclerView);
    }
    // Turns the failing int back into its resource name for the message; for example, a null from
    // the first lookup reports the full resource name of meus_dados_avatar, because id still holds
    // that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
