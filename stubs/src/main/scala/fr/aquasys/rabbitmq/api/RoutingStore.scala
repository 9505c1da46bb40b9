// Stand-in for the maker's exchange names.
package fr.aquasys.rabbitmq.api

object RoutingStore {
  val RPC_EXCHANGE = "aquaparc.rpc"
  val JOB_EXCHANGE = "aquaparc.job"
}
