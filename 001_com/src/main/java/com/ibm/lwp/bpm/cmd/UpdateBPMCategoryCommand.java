package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.portal.puma.User;

/**<P>
 * <B>Update de commande de ressource :</B> UpdateBPMCategoryCommand
 *<p>
 * Met à jour une ressource de catégorie de processus.<br>
 * <br>
 * Pour utiliser cette commande :<br>
 * 1, réglage des paramètres: command.setX()<br>
 * 2, exécuter la commande: command.execute()<br>
 * </P>
 *
 * @see AbstractBaseCommand
 * @see UpdateBPMCategoryCommand
 * <BR>
 */
public interface UpdateBPMCategoryCommand 
{

    /**
     * <DL>
     * <DT>
     * isReadyToCallExecute()</DT>
     * <DD>
     * Vérifier si l'ordre est prêt à être appelé execute().</DD>
     *</DL>
     * 
     */
    public boolean isReadyToCallExecute();
    
    
    /**
     * <DL>
     * <DT>
     * execute()</DT>
     * <DD>
     * <br>Cette méthode invoque la logique de la commande réelle exécute().
     * <br>Pour une explication plus détaillée, voir la classe de commande <code>AbstractBaseCommand</code>.</DD></DL>
     *
     * @exception WBPMCommandException
     * <BR>
     */
    public void execute() throws WBPMCommandException;
    
    
    /**
     * <DL>
     * <DT>
     * getExecuteStatus()</DT>
     * <DD>
     * Retourne l'état de la commande après l'exécution<DD>
     * </DL>
     * 
     * @return int
     * <BR>
     */
    public int getExecuteStatus();

    
    /**
     * <DL> <DT> setObjectID (BPMObjectID objectID) </DT> <DD> l'identifiant de la ressource que vous souhaitez modifier.
     * </DD>
     * </DL>
     * 
     * @param objectID
     *            
     * <BR>
     */
    public void setObjectID(BPMObjectID objectID);
    
    
    /**
     * <DL> <DT> setName (String name) </DT> <DD> le nom de la catégorie de processus.
     * </DD>
     * </DL>
     * 
     * @param name
     *            
     * <BR>
     */
    public void setName(String name);
    
    
    /**
     * <DL> <DT> setParent_OID (BPMObjectID parent_OID) </DT> <DD> l'identifiant de ressource de la catégorie parent.
     * </DD>
     * </DL>
     * 
     * @param parent_OID
     *            
     * <BR>
     */
    public void setParent_OID(BPMObjectID parent_OID);
    
    
    /**
     * <DL> <DT> setUser (User user) </DT> <DD> l'utilisateur.
     * </DD>
     * </DL>
     * 
     * @param user
     *            
     * <BR>
     */
    public void setUser(User user);
    
}
