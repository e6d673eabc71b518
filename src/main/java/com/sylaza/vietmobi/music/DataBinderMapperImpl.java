/*
 * Resolves Android data-binding requests for this app's layouts by turning a layout resource id,
 * or a root-view tag string, into the matching binding object. getDataBinder first translates the
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP into a dense local number from 1 to 27. It then
 * checks that the root view's tag is the exact string expected for that layout before constructing
 * the binding. getLayoutId runs the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString resolves variable ids through InnerBrLookup. All
 * three tables are static, filled once by static initializers and only read afterwards;
 * collectDependencies returns two more mappers alongside this one.
 */
package com.sylaza.vietmobi.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylaza.vietmobi.music.databinding.ActivityBaseSplashBindingImpl;
import com.sylaza.vietmobi.music.databinding.ActivityMainBindingImpl;
import com.sylaza.vietmobi.music.databinding.ActivityNowplayingBindingImpl;
import com.sylaza.vietmobi.music.databinding.ActivityPlaylistDetailBindingImpl;
import com.sylaza.vietmobi.music.databinding.ActivitySplashBindingImpl;
import com.sylaza.vietmobi.music.databinding.CustomTablayoutBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentActionBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentAlbumDetailBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentArtistDetailBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentArtistMusicBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentFoldersBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentGenreBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentGenreDetailBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentListMusicBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentMainBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentMenuDrawerBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentPlayControlMusicBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentPlayListNewsBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentPlayMusicBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentPlaybackControlsBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentPlaylistAddSongBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentPlaylistDetailBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentRecyclerviewBindingImpl;
import com.sylaza.vietmobi.music.databinding.FragmentSearchBindingImpl;
import com.sylaza.vietmobi.music.databinding.ItemMenuDrawerBindingImpl;
import com.sylaza.vietmobi.music.databinding.LayoutCustomToolbarBindingImpl;
import com.sylaza.vietmobi.music.databinding.NavHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way from the shared static tables
 * below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 27, and 0 is deliberately unused:
   * SparseIntArray.get returns 0 for a missing key, so any positive result from the lookup means
   * the layout belongs to this mapper.
   */
  private static final int LAYOUT_ACTIVITYBASESPLASH = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYNOWPLAYING = 3;

  private static final int LAYOUT_ACTIVITYPLAYLISTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_CUSTOMTABLAYOUT = 6;

  private static final int LAYOUT_FRAGMENTACTION = 7;

  private static final int LAYOUT_FRAGMENTALBUMDETAIL = 8;

  private static final int LAYOUT_FRAGMENTARTISTDETAIL = 9;

  private static final int LAYOUT_FRAGMENTARTISTMUSIC = 10;

  private static final int LAYOUT_FRAGMENTFOLDERS = 11;

  private static final int LAYOUT_FRAGMENTGENRE = 12;

  private static final int LAYOUT_FRAGMENTGENREDETAIL = 13;

  private static final int LAYOUT_FRAGMENTLISTMUSIC = 14;

  private static final int LAYOUT_FRAGMENTMAIN = 15;

  private static final int LAYOUT_FRAGMENTMENUDRAWER = 16;

  private static final int LAYOUT_FRAGMENTPLAYCONTROLMUSIC = 17;

  private static final int LAYOUT_FRAGMENTPLAYLISTNEWS = 18;

  private static final int LAYOUT_FRAGMENTPLAYMUSIC = 19;

  private static final int LAYOUT_FRAGMENTPLAYBACKCONTROLS = 20;

  private static final int LAYOUT_FRAGMENTPLAYLISTADDSONG = 21;

  private static final int LAYOUT_FRAGMENTPLAYLISTDETAIL = 22;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 23;

  private static final int LAYOUT_FRAGMENTSEARCH = 24;

  private static final int LAYOUT_ITEMMENUDRAWER = 25;

  private static final int LAYOUT_LAYOUTCUSTOMTOOLBAR = 26;

  private static final int LAYOUT_NAVHEADER = 27;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; the initial capacity of
   * 27 equals the number of entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Runs once when the class is initialized; each put pairs a resource id with its own local
    // constant, and no two entries share a local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_splash, LAYOUT_ACTIVITYBASESPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nowplaying, LAYOUT_ACTIVITYNOWPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playlist_detail, LAYOUT_ACTIVITYPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tablayout, LAYOUT_CUSTOMTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action, LAYOUT_FRAGMENTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_detail, LAYOUT_FRAGMENTALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist_detail, LAYOUT_FRAGMENTARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist_music, LAYOUT_FRAGMENTARTISTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folders, LAYOUT_FRAGMENTFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genre, LAYOUT_FRAGMENTGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genre_detail, LAYOUT_FRAGMENTGENREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_music, LAYOUT_FRAGMENTLISTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_drawer, LAYOUT_FRAGMENTMENUDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_control_music, LAYOUT_FRAGMENTPLAYCONTROLMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_list_news, LAYOUT_FRAGMENTPLAYLISTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_music, LAYOUT_FRAGMENTPLAYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback_controls, LAYOUT_FRAGMENTPLAYBACKCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_add_song, LAYOUT_FRAGMENTPLAYLISTADDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_detail, LAYOUT_FRAGMENTPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recyclerview, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_drawer, LAYOUT_ITEMMENUDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_toolbar, LAYOUT_LAYOUTCUSTOMTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0 here rather than failing, which is what routes it to
    // the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled here, so views of other layouts
      // are never required to carry a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 27 constants has a case, and each case either returns a new binding or
      // throws, so control never leaves this switch normally once localizedLayoutId is positive.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASESPLASH: {
          // Comparison uses the string literal's equals, so a tag that is not a String, or differs
          // in any character including the "_0" suffix, falls through to the exception below.
          if ("layout/activity_base_splash_0".equals(tag)) {
            // A new binding object is built on every call; nothing is cached, so two calls for the
            // same view yield two distinct bindings.
            return new ActivityBaseSplashBindingImpl(component, view);
          }
          // The received tag is included in the message so a mismatched or stale tag can be seen
          // directly in the stack trace.
          throw new IllegalArgumentException("The tag for activity_base_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOWPLAYING: {
          if ("layout/activity_nowplaying_0".equals(tag)) {
            return new ActivityNowplayingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nowplaying is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLISTDETAIL: {
          if ("layout/activity_playlist_detail_0".equals(tag)) {
            return new ActivityPlaylistDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTABLAYOUT: {
          if ("layout/custom_tablayout_0".equals(tag)) {
            return new CustomTablayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tablayout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTION: {
          if ("layout/fragment_action_0".equals(tag)) {
            return new FragmentActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMDETAIL: {
          if ("layout/fragment_album_detail_0".equals(tag)) {
            return new FragmentAlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTISTDETAIL: {
          if ("layout/fragment_artist_detail_0".equals(tag)) {
            return new FragmentArtistDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTISTMUSIC: {
          if ("layout/fragment_artist_music_0".equals(tag)) {
            return new FragmentArtistMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDERS: {
          if ("layout/fragment_folders_0".equals(tag)) {
            return new FragmentFoldersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENRE: {
          if ("layout/fragment_genre_0".equals(tag)) {
            return new FragmentGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENREDETAIL: {
          if ("layout/fragment_genre_detail_0".equals(tag)) {
            return new FragmentGenreDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genre_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTMUSIC: {
          if ("layout/fragment_list_music_0".equals(tag)) {
            return new FragmentListMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUDRAWER: {
          if ("layout/fragment_menu_drawer_0".equals(tag)) {
            return new FragmentMenuDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYCONTROLMUSIC: {
          if ("layout/fragment_play_control_music_0".equals(tag)) {
            return new FragmentPlayControlMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_control_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLISTNEWS: {
          if ("layout/fragment_play_list_news_0".equals(tag)) {
            return new FragmentPlayListNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_list_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYMUSIC: {
          if ("layout/fragment_play_music_0".equals(tag)) {
            return new FragmentPlayMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBACKCONTROLS: {
          if ("layout/fragment_playback_controls_0".equals(tag)) {
            return new FragmentPlaybackControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playback_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLISTADDSONG: {
          if ("layout/fragment_playlist_add_song_0".equals(tag)) {
            return new FragmentPlaylistAddSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_add_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLISTDETAIL: {
          if ("layout/fragment_playlist_detail_0".equals(tag)) {
            return new FragmentPlaylistDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recyclerview_0".equals(tag)) {
            return new FragmentRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUDRAWER: {
          if ("layout/item_menu_drawer_0".equals(tag)) {
            return new ItemMenuDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMTOOLBAR: {
          if ("layout/layout_custom_toolbar_0".equals(tag)) {
            return new LayoutCustomToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADER: {
          if ("layout/nav_header_0".equals(tag)) {
            return new NavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, that is, when this mapper has no entry for
    // layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array cannot cause an index error
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; any other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this early return a null tag would simply miss;
    // returning 0 here keeps the result explicit either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a missing entry directly would throw
    // NullPointerException; 0 stands for "not found", matching the absent-key value used by the id
    // lookup above.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calmeren.ads.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: the JVM initializes it, and so fills its table, only on first access to
   * sKeys, which here happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id this mapper can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also a lazily initialized holder; its table is first built when getLayoutId reads sKeys, not
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag literals that getDataBinder compares against, so adding or renaming a
     * layout means updating this table, the resource-id lookup, the constants and the switch
     * together, or getLayoutId and getDataBinder will disagree about the same tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Values are the fully qualified R.layout ids of this package, the same ids used as keys in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_base_splash_0", com.sylaza.vietmobi.music.R.layout.activity_base_splash);
      sKeys.put("layout/activity_main_0", com.sylaza.vietmobi.music.R.layout.activity_main);
      sKeys.put("layout/activity_nowplaying_0", com.sylaza.vietmobi.music.R.layout.activity_nowplaying);
      sKeys.put("layout/activity_playlist_detail_0", com.sylaza.vietmobi.music.R.layout.activity_playlist_detail);
      sKeys.put("layout/activity_splash_0", com.sylaza.vietmobi.music.R.layout.activity_splash);
      sKeys.put("layout/custom_tablayout_0", com.sylaza.vietmobi.music.R.layout.custom_tablayout);
      sKeys.put("layout/fragment_action_0", com.sylaza.vietmobi.music.R.layout.fragment_action);
      sKeys.put("layout/fragment_album_detail_0", com.sylaza.vietmobi.music.R.layout.fragment_album_detail);
      sKeys.put("layout/fragment_artist_detail_0", com.sylaza.vietmobi.music.R.layout.fragment_artist_detail);
      sKeys.put("layout/fragment_artist_music_0", com.sylaza.vietmobi.music.R.layout.fragment_artist_music);
      sKeys.put("layout/fragment_folders_0", com.sylaza.vietmobi.music.R.layout.fragment_folders);
      sKeys.put("layout/fragment_genre_0", com.sylaza.vietmobi.music.R.layout.fragment_genre);
      sKeys.put("layout/fragment_genre_detail_0", com.sylaza.vietmobi.music.R.layout.fragment_genre_detail);
      sKeys.put("layout/fragment_list_music_0", com.sylaza.vietmobi.music.R.layout.fragment_list_music);
      sKeys.put("layout/fragment_main_0", com.sylaza.vietmobi.music.R.layout.fragment_main);
      sKeys.put("layout/fragment_menu_drawer_0", com.sylaza.vietmobi.music.R.layout.fragment_menu_drawer);
      sKeys.put("layout/fragment_play_control_music_0", com.sylaza.vietmobi.music.R.layout.fragment_play_control_music);
      sKeys.put("layout/fragment_play_list_news_0", com.sylaza.vietmobi.music.R.layout.fragment_play_list_news);
      sKeys.put("layout/fragment_play_music_0", com.sylaza.vietmobi.music.R.layout.fragment_play_music);
      sKeys.put("layout/fragment_playback_controls_0", com.sylaza.vietmobi.music.R.layout.fragment_playback_controls);
      sKeys.put("layout/fragment_playlist_add_song_0", com.sylaza.vietmobi.music.R.layout.fragment_playlist_add_song);
      sKeys.put("layout/fragment_playlist_detail_0", com.sylaza.vietmobi.music.R.layout.fragment_playlist_detail);
      sKeys.put("layout/fragment_recyclerview_0", com.sylaza.vietmobi.music.R.layout.fragment_recyclerview);
      sKeys.put("layout/fragment_search_0", com.sylaza.vietmobi.music.R.layout.fragment_search);
      sKeys.put("layout/item_menu_drawer_0", com.sylaza.vietmobi.music.R.layout.item_menu_drawer);
      sKeys.put("layout/layout_custom_toolbar_0", com.sylaza.vietmobi.music.R.layout.layout_custom_toolbar);
      sKeys.put("layout/nav_header_0", com.sylaza.vietmobi.music.R.layout.nav_header);
    }
  }
}
