/*
 * Extends the library's AbstractAdapter but keeps no items of its own: nearly every RecyclerView
 * callback goes straight to the FastAdapter held in delegate. Either setter installs that delegate
 * and registers this adapter with it, and a later setter call replaces it. Observer registration
 * is the one path that also works before a delegate exists, because it always goes to the
 * superclass first.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

/**
 * Forwards almost every adapter call to a FastAdapter. A setter must supply one before the
 * RecyclerView queries this adapter, or the forwarding methods throw NullPointerException.
 */
public abstract class RecyclerItemAdapter<Item extends IItem> extends AbstractAdapter<Item> implements IAdapter<Item>{

	private FastAdapter<Item> delegate;
	
	public RecyclerItemAdapter(){
	}

	/**
	 * The raw FastAdapter parameter means nothing checks that its items match Item.
	 */
	public RecyclerItemAdapter setItemAdapter(FastAdapter itemAdapter) {
		delegate = itemAdapter;
		itemAdapter.registerAdapter(this);
		return this;
	}

	public int getItemCount() {
		return delegate.getItemCount();
	}

	public long getItemId(int position) {
		return delegate.getItemId(position);
	}

	public int getItemViewType(int position) {
		return delegate.getItemViewType(position);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		delegate.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		delegate.onBindViewHolder(viewholder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
		return delegate.onCreateViewHolder(viewgroup, viewType);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		delegate.onDetachedFromRecyclerView(recyclerView);
	}

	public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewholder) {
		return delegate.onFailedToRecycleView(viewholder);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder viewholder) {
		delegate.onViewAttachedToWindow(viewholder);
	}
	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewholder) {
		delegate.onViewDetachedFromWindow(viewholder);
	}

	public void onViewRecycled(RecyclerView.ViewHolder viewholder) {
		delegate.onViewRecycled(viewholder);
	}

	@Override
	public void registerAdapterDataObserver(
			RecyclerView.AdapterDataObserver adapterdataobserver) {
		super.registerAdapterDataObserver(adapterdataobserver);
		// RecyclerView registers an observer when this adapter is attached, which can happen
		// before either setter has run. The null check keeps that from throwing, and the
		// superclass still holds the observer.
		if(delegate!=null){
			delegate.registerAdapterDataObserver(adapterdataobserver);
		}
	}

	public void setHasStableIds(boolean flag) {
		delegate.setHasStableIds(flag);
	}

	@Override
	public void unregisterAdapterDataObserver(
			RecyclerView.AdapterDataObserver adapterdataobserver) {
		super.unregisterAdapterDataObserver(adapterdataobserver);
		if(delegate!=null){
			delegate.unregisterAdapterDataObserver(adapterdataobserver);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
			List payloads) {
		delegate.onBindViewHolder(holder, position, payloads);
	}

	public RecyclerItemAdapter setAdapterSource(IAdapter adapterSource) {
		// Takes the FastAdapter behind the given adapter, so this adapter forwards to the same
		// instance the source adapter uses.
		delegate = adapterSource.getFastAdapter();
		delegate.registerAdapter(this);
		return this;
	}

	public FastAdapter<Item> getItemAdapter() {
		return delegate;
	}

	public void addItems(Iterable<Item> items){
		// A null iterable is skipped without error, but null elements inside a non-null iterable
		// are still passed on.
		if(items!=null){
			for(Item i:items){
				addItem(i);
			}
		}
	}
	public void addItem(Item item){
		// Only hands the item to the delegate's registerTypeInstance. Nothing is stored in this
		// adapter, and getItemCount still reports whatever the delegate holds.
		delegate.registerTypeInstance(item);
	}
}
