package com.zenneria.presentation.live;

import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zenneria.presentation.live.LivePhotoMenu;
import app.zenneria.presentation.live.PlaybackReadyRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renrinex.R;

import e.h.a.m.u.k;
import e.m.b.c.d1.j0;
import e.m.b.c.f1.j;
import e.m.b.c.i0;
import e.m.b.c.j1.p;
import e.m.b.c.k0;
import e.m.b.c.r0;
import e.m.b.c.s0;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

import s6.a.a.d;
import s6.a.a.e.i;
import s6.a.a.e.m;

/**
 * Pages of menu videos. Each holder shows its item's image while loading and plays its item's
 * video.
 */
public class ZenneRiaShopLivePhotoAdapter extends RecyclerView.Adapter<ZenneRiaShopLivePhotoAdapter.ViewHolder> {

    public final ItemListener listener;
    public final List<LivePhotoMenu> items;
    public final s6.a.a.e.b mediaSourceBuilder;

    public ZenneRiaShopLivePhotoAdapter(s6.a.a.e.b mediaSourceBuilder, List<LivePhotoMenu> items, ItemListener listener) {
        this.mediaSourceBuilder = mediaSourceBuilder;
        // Pad both ends with the opposite item so paging can wrap around.
        if (items.size() > 1) {
            List<LivePhotoMenu> newItems = new ArrayList<>();
            newItems.add(items.get(items.size() - 1));
            newItems.addAll(items);
            newItems.add(items.get(0));
            this.items = newItems;
        } else {
            this.items = items;
        }
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_order_shop_menu_live_photo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LivePhotoMenu menu = items.get(position);
        // This uses the padded index, so with several menus the last item is the trailing copy of
        // the first menu.
        holder.isLastItem = (items.size() - 1 == position);
        e.h.a.c.f(holder.imageViewLoading).u(menu.imageUrl).a(new e.h.a.q.g().g(k.a_5)).S(holder.imageViewLoading);
        holder.imageViewLoading.setVisibility(View.VISIBLE);

        // A timeout of 0 keeps the controller from hiding on its own, and touches do not hide it
        // either.
        holder.playerView.setControllerShowTimeoutMs(0);
        holder.playerView.setControllerHideOnTouch(false);

        holder.textViewDescription.setText(menu.description);
        // j() reads mediaUri when playback starts, so binding must set it first.
        holder.mediaUri = Uri.parse(menu.videoUrl);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {
        void onPlaybackRepeated();

        void onPlaybackCompleted(boolean isLastItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements d {
        @BindView(R.id.playerView)
        public PlayerView playerView;
        @BindView(R.id.textViewDescription)
        public TextView textViewDescription;
        @BindView(R.id.imageViewLoading)
        public ImageView imageViewLoading;
        public Uri mediaUri;
        public boolean isLastItem;
        /**
         * This is null until j() runs and again after a() releases it.
         */
        public s6.a.a.e.f helper = null;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.a(this, itemView);
        }

        @Override
        public void N() {
            if (helper != null) {
                helper.d();
            }
        }

        @Override
        public void a() {
            // The placeholder shows again and the helper is dropped, so the next j() builds a
            // fresh one.
            imageViewLoading.setVisibility(View.VISIBLE);
            if (helper != null) {
                helper.e();
                helper = null;
            }
        }

        @Override
        public View c() {
            return playerView;
        }

        @Override
        public boolean d() {
            return e.c.a.a.c.a0(this, itemView.getParent()) >= 0.65;
        }

        @Override
        public int f() {
            return getAdapterPosition();
        }

        @Override
        public s6.a.a.g.a i() {
            if (helper != null) {
                helper.b();
                return helper.b();
            } else {
                return new s6.a.a.g.a();
            }
        }

        @Override
        public boolean isPlaying() {
            // A holder with no helper or player counts as not playing.
            r0 player = helper != null ? helper.h.h : null;
            return player != null && player.O0();
        }

        @Override
        public void j(@NonNull Container container, s6.a.a.g.a playbackInfo) {
            // Each call builds a new helper from the URI bound in onBindViewHolder.
            helper = new s6.a.a.e.f(this, mediaUri, null, mediaSourceBuilder) {
                @Override
                public void c(s6.a.a.g.a playbackInfo) {
                    super.c(playbackInfo);
                    if (playerView.getPlayer() instanceof m) {
                        ((m) playerView.getPlayer()).getDuration();
                    }
                }
            };
            i listener = new i() {
                @Override
                public void C(int value) {
                    // A value of 0 is reported as a repeat. The activity acts on it only when
                    // there is one menu.
                    if (value == 0) {
                        ZenneRiaShopLivePhotoAdapter.this.listener.onPlaybackRepeated();
                    }
                }

                @Override
                public void K(boolean playWhenReady, int playbackState) {
                    // State 3 is ExoPlayer's ready state. The duration is read then and handed on
                    // after 200 ms.
                    if (playbackState == 3) {
                        long duration = playerView.getPlayer().getDuration();
                        // new Handler() posts to the looper of the calling thread.
                        new Handler().postDelayed(new PlaybackReadyRunnable(ViewHolder.this, duration), 200);
                    }
                }

                @Override
                public void F(ExoPlaybackException error) {
                }

                @Override
                public void G() {
                }

                @Override
                public void M(s0 timeline, Object data, int value) {
                }

                @Override
                public void N(int value) {
                }

                @Override
                public void O(boolean flag) {
                    k0.a(this, flag);
                }

                @Override
                public void b(int width, int height, int rotation, float ratio) {
                }

                @Override
                public void c(int value) {
                    k0.d(this, value);
                }

                @Override
                public void e(boolean flag) {
                }

                @Override
                public void i(boolean flag) {
                }

                @Override
                public void j(e.m.b.c.b1.a metadata) {
                }

                @Override
                public void k(List<e.m.b.c.e1.b> list) {
                }

                @Override
                public void m() {
                }

                @Override
                public void q(j0 trackGroups, j trackSelections) {
                }

                @Override
                public void t(int width, int height) {
                    p.a(this, width, height);
                }

                @Override
                public void z(i0 parameters) {
                }
            };
            // The listeners and the container are attached before c(playbackInfo) starts playback.
            helper.i.add(listener);

            helper.a().add(new d.b() {
                @Override
                public void g() {
                }

                @Override
                public void b() {
                    // The placeholder hides once b() fires, and a() shows it again on release.
                    imageViewLoading.setVisibility(View.GONE);
                }

                @Override
                public void a() {
                    // isLastItem decides whether the activity scrolls by zero or by a page width.
                    ZenneRiaShopLivePhotoAdapter.this.listener.onPlaybackCompleted(isLastItem);
                }

                @Override
                public void e() {

                }

                @Override
                public void c() {
                }

            });
            helper.c_3 = container;
            helper.c(playbackInfo);
        }

        @Override
        public void pause() {
            // Does nothing when no helper or player exists yet.
            if (helper != null) {
                r0 player = helper.h.h;
                if (player != null) {
                    player.D0(false);
                }
            }
        }
    }
}
