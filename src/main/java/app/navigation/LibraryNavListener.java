/*
 * Destination-change callback bound to one library fragment. It ignores the controller,
 * destination and arguments, and acts only on the fragment's view binding.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import databinding.LibraryBinding;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

import vit.musicplayer.mp3player.imusic.fragments.library.LibraryFragment;

/**
 * On every destination change, expands the library's app bar again.
 */
public final class LibraryNavListener implements NavController.OnDestinationChangedListener {
    public final LibraryFragment libraryFragment;

    public LibraryNavListener(LibraryFragment libraryFragment) {
        this.libraryFragment = libraryFragment;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        LibraryFragment fragment = this.libraryFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
        // The binding is read when each change arrives, not when this listener is built.
        // checkNotNull throws if the fragment holds no binding at that moment.
        LibraryBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Both arguments are true: expand, and animate the expansion.
        binding.appBarLayout.setExpanded(true, true);
    }
}
