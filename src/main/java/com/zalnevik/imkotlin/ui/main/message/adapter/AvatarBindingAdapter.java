/*
 * Sets an avatar on an ImageView from data-binding attributes. The greet and missing-URL cases get
 * fixed drawables, and any other case is a Glide load of the URL.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnevik.imkotlin.R;

public class AvatarBindingAdapter {
    /**
     * BindingAdapter's requireAll defaults to true, so this adapter applies only when a view sets
     * all four attributes.
     */
    @BindingAdapter(value = {"urls", "isCircle", "isGreet", "isGroup"})
    public static void loadAvatar(ImageView imageView, String url, boolean isCircle, boolean isGreet, boolean isGroup) {
        // Greet is checked first, so isGreet true with isGroup true still shows ic_greet, and the
        // URL is ignored.
        if (isGreet) {
            imageView.setImageResource(R.drawable.ic_greet);
            return;
        }

        if (url == null) {
            if (isGroup) {
                imageView.setImageResource(R.drawable.address_list_group_im);
            } else {
                imageView.setImageResource(R.drawable.ic_default_avatar_larger);
            }
            return;
        }

        // The placeholder and error images share one drawable, so a failed load looks the same as
        // a pending one.
        RequestOptions options = new RequestOptions();
        if (isGroup) {
            options = options.placeholder(R.drawable.address_list_group_im);
            options = options.error(R.drawable.address_list_group_im);
        } else {
            options = options.placeholder(R.drawable.ic_default_avatar_larger);
            options = options.error(R.drawable.ic_default_avatar_larger);
        }

        if (isCircle) {
            options = options.circleCrop();
        }

        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
