/*
 * Lists sticker packs whose names match a query, ignoring case. The source is chosen on each load:
 * a given stickerPacks list is used if present, otherwise StickerPackStorage supplies recommended
 * or user packs depending on isRecommend. updateQuery reloads and refilters, while removeItem
 * changes only the shown copy. Each bound row gets a fresh HomeStickerAdapter, and taps post
 * events on the application's manager rather than calling back.
 */
package com.test.mykotlinapplication

import adapters.HomeStickerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerPackListItemBinding
import event.HomeStickListAdapterOnAddClickEvent
import event.HomeStickListAdapterOnAddToTGClickEvent
import event.HomeStickListAdapterOnEditClickEvent
import event.HomeStickListAdapterOnItemClickEvent
import event.HomeStickListAdapterOnRemoveClickEvent
import event.HomeStickListAdapterOnShareClickEvent
import model.StickerPack
import stick.wstick.com.myapplication.AppState
import stick.wstick.com.myapplication.MyApplication
import utils.StickerPackStorage

/**
 * A list of packs whose names contain the query: my packs, the packs added from browse
 * (isRecommend), or the packs given. Each row shows the name and the first stickers; its buttons
 * post the HomeStickListAdapterOn*ClickEvents on the app's bus (given packs only open on a tap).
 */
class StickerPackAdapter(
    private val context: Context,
    private var query: String,
    private val isRecommend: Boolean = false,
    private val stickerPacks: ArrayList<StickerPack>? = null
) : RecyclerView.Adapter<StickerPackAdapter.PackViewHolder>() {
    /**
     * Rebuilt as a new ArrayList on each load, so removals never touch the storage lists or the
     * given list.
     */
    private var shownPacks = loadPacks()

    private fun loadPacks(): ArrayList<StickerPack> {
        val storage = StickerPackStorage()
        val packs = stickerPacks ?: if (isRecommend) storage.getRecommendPacks() else storage.getMyPacks()
        // Case-insensitive substring match: the query "cat" keeps "Cats" and "Wildcat" but drops
        // "Dogs".
        return ArrayList(packs.filter { it.name.contains(query, ignoreCase = true) })
    }

    /** Reloads the packs and keeps those whose names contain query. */
    fun updateQuery(query: String) {
        this.query = query
        // Rereads the source rather than refiltering shownPacks, so rows dropped with removeItem
        // come back if the source still holds them.
        shownPacks = loadPacks()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // The position must be inside shownPacks, or removeAt throws; notifyItemRemoved then
        // animates just that row instead of redrawing all.
        shownPacks.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = shownPacks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val binding = StickerPackListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once per holder, since recycled holders keep it; rebinding only swaps the sticker
        // adapter.
        binding.rvStickers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        return PackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        val stickerPack = shownPacks[position]
        val binding = holder.binding
        binding.tvPackName.text = stickerPack.name
        // A new sticker adapter on every bind, so a recycled row never shows the previous pack's
        // stickers.
        val stickerAdapter = HomeStickerAdapter(context)
        stickerAdapter.setStickerPack(stickerPack)
        binding.rvStickers.adapter = stickerAdapter
        binding.llActions.visibility = if (stickerPacks == null) View.VISIBLE else View.GONE
        // Telegram shows as on the details screen: when the config enables it, for static packs.
        binding.btnAddToTG.visibility =
            if (AppState.config.enable_add_to_telegram && !stickerPack.animatedStickerPack) View.VISIBLE else View.GONE
        // May be null, in which case every tap below does nothing; it is looked up once per bind
        // and captured by each listener.
        val bus = MyApplication.getOrCreateInstance()?.getManager()
        // bindingAdapterPosition is read when tapped, not when bound, so after removeItem shifts
        // rows the event still carries the row's current position.
        binding.root.setOnClickListener { bus?.post(HomeStickListAdapterOnItemClickEvent(stickerPack, holder.bindingAdapterPosition)) }
        binding.btnAdd.setOnClickListener { bus?.post(HomeStickListAdapterOnAddClickEvent(stickerPack)) }
        binding.btnAddToTG.setOnClickListener { bus?.post(HomeStickListAdapterOnAddToTGClickEvent(stickerPack)) }
        binding.btnShare.setOnClickListener { bus?.post(HomeStickListAdapterOnShareClickEvent(stickerPack)) }
        binding.btnEdit.setOnClickListener { bus?.post(HomeStickListAdapterOnEditClickEvent(stickerPack, holder.bindingAdapterPosition)) }
        binding.btnRemove.setOnClickListener { bus?.post(HomeStickListAdapterOnRemoveClickEvent(stickerPack, holder.bindingAdapterPosition)) }
    }

    class PackViewHolder(val binding: StickerPackListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
