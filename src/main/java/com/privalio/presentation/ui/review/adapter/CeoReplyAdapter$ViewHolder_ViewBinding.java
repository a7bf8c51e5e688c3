/*
 * Fills the six view fields of a CEO reply row holder from its item layout. Each statement finds
 * the required view by id, casts it to ImageView or TextView and assigns it to the matching holder
 * field. The lookups run in order, and the first missing or wrongly typed view throws, leaving the
 * later fields unset.
 */
package com.privalio.presentation.ui.review.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrinex.R;

public final class CeoReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CeoReplyAdapter$ViewHolder_ViewBinding(CeoReplyAdapter.ViewHolder target, View source) {
        // The quoted description only appears in the exception message, where it names the field
        // whose lookup or cast failed.
        target.profileImageView = Utils.castView(Utils.findRequiredView(source, R.id.profileImageView, "field 'profileImageView'"), R.id.profileImageView, "field 'profileImageView'", ImageView.class);
        target.nicknameTextView = Utils.castView(Utils.findRequiredView(source, R.id.nicknameTextView, "field 'nicknameTextView'"), R.id.nicknameTextView, "field 'nicknameTextView'", TextView.class);
        target.dateTextView = Utils.castView(Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'"), R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.lockerImageView = Utils.castView(Utils.findRequiredView(source, R.id.lockerImageView, "field 'lockerImageView'"), R.id.lockerImageView, "field 'lockerImageView'", ImageView.class);
        target.contentTextView = Utils.castView(Utils.findRequiredView(source, R.id.contentTextView, "field 'contentTextView'"), R.id.contentTextView, "field 'contentTextView'", TextView.class);
        target.blockReasonQuestionMarkImageView = Utils.castView(Utils.findRequiredView(source, R.id.blockReasonQuestionMarkImageView, "field 'blockReasonQuestionMarkImageView'"), R.id.blockReasonQuestionMarkImageView, "field 'blockReasonQuestionMarkImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
