/*
 * Supplies MyHlsPlaylistParser instances through ExoPlayer's HlsPlaylistParserFactory interface.
 * The no-argument form, used for a master playlist, gets a parser with no context; the
 * media-playlist form gets one built from the master playlist, while the previous media playlist
 * is ignored.
 */
package com.torvitec.player.exo;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class MyDefaultHlsPlayListParserFactory implements HlsPlaylistParserFactory {
    
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new MyHlsPlaylistParser();
    }
    
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        return new MyHlsPlaylistParser(masterPlaylist);
    }
}
