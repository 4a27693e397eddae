/*
 * Lets the user pick a playlist to add the current track to. onCreateView builds the view and an
 * adapter over GV.LISTPLAYLIST; onActivityCreated empties that list, attaches the adapter and
 * fills it from m_playlist, highest M_ID first. A click takes the playlist ID from the clicked
 * row, raises that playlist's count by one, stores a bookmark built from the GV.AKTIF fields under
 * that ID, shows a toast and closes the dialog.
 */
package com.cloud.music_mp3_streaming_free_player_hits.fragment_data;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.music_mp3_streaming_free_player_hits.R;
import com.cloud.music_mp3_streaming_free_player_hits.adapter.LazyAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.DBAdapter;
import com.cloud.music_mp3_streaming_free_player_hits.mylib.GlobalVar;

import java.util.HashMap;

public class MyDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    GlobalVar GV;
    ListView mylist;
    LazyAdapter adapter;
    DBAdapter DB;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_fragment,null,false);
        mylist=(ListView)view.findViewById(R.id.list);
        GV = new GlobalVar();
        DB=new DBAdapter(getActivity());
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it is done while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        adapter = new LazyAdapter(getActivity(),GV.LISTPLAYLIST);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Emptied before loading, so reopening the dialog does not repeat rows.
        GV.LISTPLAYLIST.clear();
        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener(this);
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title and ID are read from the clicked row's views, not from GV.LISTPLAYLIST, so the row
        // layout must fill playlistid.
        TextView title=(TextView)view.findViewById(R.id.title);
        String judul=title.getText().toString();
        TextView id_play=(TextView)view.findViewById(R.id.playlistid);
        String ID=id_play.getText().toString();
        Cursor mdata=DB.countPlaylist(ID);
        mdata.moveToFirst();
        // Assumes the count cursor has a row: a stored count of 4 becomes "5"; with no row getInt
        // throws.
        int myval=mdata.getInt(0)+1;
        mdata.close();
        String update=String.valueOf(myval);
        DB.updatePlaylist(ID,update);
        DB.inserBookmark(GV.AKTIFTITLE,GV.AKTIFGAMBAR,GV.AKTIFSAVEURL,ID,GV.AKTIFARTIS,GV.AKTIFJENIS);
        Toast.makeText(getActivity(),"Insert Playlist Success",Toast.LENGTH_SHORT).show();

        dismiss();

    }

    public void loadData(){
        // The table name and the ORDER BY clause are passed to getData as one string.
        Cursor mdata=DB.getData("m_playlist ORDER BY M_ID DESC");


        while(mdata.moveToNext()){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("titleplaylist",mdata.getString(mdata.getColumnIndex("M_TITLE")));
            map.put("idplalist",mdata.getString(mdata.getColumnIndex("M_ID")));
            // A count of 5 is shown as "5 Songs".
            map.put("total",mdata.getString(mdata.getColumnIndex("M_TOTAL"))+" Songs");
            GV.LISTPLAYLIST.add(map);
        }
        mdata.close();
        // Attaching the adapter again after filling the list makes the ListView redraw with the
        // new rows.
        mylist.setAdapter(adapter);


    }


}
