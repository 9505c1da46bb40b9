/*
 * Network referential served by Referential as it stands, over table network keyed by code.
 */
package network

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.network.model.Network
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class NetworkController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Network](db, "network", "code")
