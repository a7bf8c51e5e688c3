/*
 * Shows search-history names from the history database adapter as a filterable list and colours
 * the typed prefix of each name. Filtering runs a prefix query in the background and stores the
 * constraint in inputText, which row binding later reads for the highlight. Row clicks and delete
 * buttons report to the owning screen through the given Handler instead of changing the list
 * themselves.
 */
package com.renrinex.group1.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.CursorAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.utils.Util;

/**
 * 
 * CoursorAdapter 상속하여 커스텀
 *
 */
public class SearchingHistoryListAdapter extends CursorAdapter implements Filterable {
	
	private DBSearchingHistoryAdapter mDbAdpater;
	/**
	 * 사용자가 입력한 서칭 text를 저장한다.
	 */
	private CharSequence inputText;
	private Cursor mCursor;
	private Handler handler;
	
	/**
	 * The cursor given to the superclass and the one kept in mCursor come from two separate
	 * fetchAllHistory calls, both ordered newest first.
	 */
	public SearchingHistoryListAdapter (Context context, DBSearchingHistoryAdapter adpater, Handler handler){
		super(context, adpater.fetchAllHistory());
		this.mDbAdpater = adpater;
		this.handler = handler;
		this.mCursor = adpater.fetchAllHistory();
	
	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v =  inflater.inflate(R.layout.row_searching_history, parent, false);
		
		setRowItemViewWithData(v, cursor);
		 
		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Util.QLog(Util.LOG_ERROR, "sssfff bindView  : " + mCursor.getCount());
		setRowItemViewWithData(view, cursor);
	}
	/**
	 * Both newView and bindView go through here, so the listeners are set again each time a row is
	 * reused.
	 */
	private void setRowItemViewWithData(View view, Cursor cursor){
		int rowIdIndex = cursor.getColumnIndex(DBSearchingHistoryAdapter.KEY_ROWID); // _id index
		int rowNameIndex = cursor.getColumnIndex(DBSearchingHistoryAdapter.KEY_NAME);// name index
		//각 index로 부터 raw data 뽑아오기
		final int rowId = cursor.getInt(rowIdIndex);
		final String rowName = cursor.getString(rowNameIndex);
		
		final TextView name_tv = (TextView) view.findViewById(R.id.searching_history_item_tv);
		//입력된 문자는 다른 색상으로..
		StringBuilder sb = new StringBuilder();
		// For example, typing "ab" over the stored name "abcd" renders a coloured "ab" followed by
		// "cd". The stored name must be at least as long as inputText for the substring call to
		// succeed.
		sb.append("<font color=\"#fe5316\">").append(inputText == null ? "" : inputText).append("</font>")
			.append(rowName.substring(inputText== null ? 0: inputText.length(), rowName.length()));
		name_tv.setText(Html.fromHtml(sb.toString()));
		
		// The message object is the row's displayed text, which is the typed prefix plus the rest
		// of the stored name.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 리스트중 하나 선택시 선택된 text를 메세지로 보낸다
				handler.sendMessage(Message.obtain(handler,10200,name_tv.getText().toString()));
				
			}
		});
		ImageButton delete_ibtn = (ImageButton) view.findViewById(R.id.searching_history_delete_ib);
		delete_ibtn.setOnClickListener(new View.OnClickListener() {//삭제시
			
			@Override
			public void onClick(View v) {
				// The change message is sent only after a successful delete, and the list is not
				// requeried here.
				if(mDbAdpater.delete(rowId)){ //row data 삭제
					handler.sendEmptyMessage(10201);//삭제되었다면 변경 메세지 전송
				}
				
			}
		});
	}
	
	
	@Override
	public CharSequence convertToString(Cursor cursor) {
		// Supplies the stored name, which CursorAdapter uses as the text of a chosen suggestion.
		int colIndexForName = cursor.getColumnIndex(DBSearchingHistoryAdapter.KEY_NAME);
		String convertedName = cursor.getString(colIndexForName);
		return convertedName;
	}
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor historyCursor;
		if(getFilterQueryProvider() != null){
			historyCursor = getFilterQueryProvider().runQuery(constraint);
		}else{
			// Only this branch records the constraint, so a custom FilterQueryProvider leaves the
			// highlight prefix unchanged.
			this.inputText = constraint;
			historyCursor = mDbAdpater.queryAutoCompleted(constraint);
			Util.QLog(Util.LOG_ERROR, "sssfff runQueryOnBackgroundThread" + historyCursor.getCount() + "cccccc:  " + historyCursor.toString());
		}
		return historyCursor;
	}
}
