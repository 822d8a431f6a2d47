package SwingModelPackage;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

/**
 * Swing models for the element lists, so a list or combo box can show them.
 */
public class TableAndListModel
{

    /**
     * A list model over an ArrayList. add() tells the model's listeners.
     */
    public static class ListModel<T> extends AbstractListModel<T>
    {
        private ArrayList<T> m_Elements;

        /**
         * The flag is false at every call and changes nothing here.
         */
        public ListModel(boolean p_Flag)
        {
            initMembers();
        }

        private void initMembers()
        {
            m_Elements = new ArrayList<T>();
        }

        public void add(T p_Element)
        {
            int intIndex = m_Elements.size();
            m_Elements.add(p_Element);
            fireIntervalAdded(this, intIndex, intIndex);
        }

        public int size()
        {
            return m_Elements.size();
        }

        public T get(int p_Index)
        {
            return m_Elements.get(p_Index);
        }

        @Override
        public int getSize()
        {
            return m_Elements.size();
        }

        @Override
        public T getElementAt(int p_Index)
        {
            return m_Elements.get(p_Index);
        }
    }
}
