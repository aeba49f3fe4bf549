package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCategoryBinding
import model.ItemCategory

/**
 * The browse screen's categories in a row; the selected one is marked, and a tap hands the category on.
 */
class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    private val items = ArrayList<ItemCategory>()
    private var onCategoryClick: ((ItemCategory) -> Unit)? = null

    fun setOnCategoryClick(listener: (ItemCategory) -> Unit) {
        onCategoryClick = listener
    }

    fun setItems(categories: List<ItemCategory>) {
        // The view model republishes the same list after changing the selection, so copy before clearing.
        val copy = ArrayList(categories)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = items[position]
        holder.binding.titleText.text = category.title
        holder.binding.rootLayout.isSelected = category.isSelected
        holder.binding.rootLayout.setOnClickListener { onCategoryClick?.invoke(category) }
    }

    class CategoryViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
